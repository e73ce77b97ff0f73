// The part of com/torrovo/alrotra/ui/setting/SettingFragment.kt that stays out of the build: its
// onAttach held an inlined copy of the Play Core in-app review request; the real review API
// (ReviewManagerFactory) does that work now.
        ComponentEnabler.setComponentState(
            context.packageManager,
            ComponentName(context.packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
            1
        )
        val contextApplication = context.applicationContext
        // The application context is preferred so the manager does not hold the Activity. The
        // plain context is used only if that is null.
        reviewManager = TaggedHolder(InAppReviewManager(contextApplication ?: context))
        /**
         * reviewManager was assigned on the line above, so this reads the manager just wrapped in
         * the new holder.
         */
        val service = reviewManager!!.first
        /**
         * The package name fills the %s placeholder in the logged message.
         */
        InAppReviewManager.logger.log(4, "requestInAppReview (%s)", arrayOf<Any?>(service.packageName))
        val request: ReviewTask<ReviewInfo>
        // With no Play Store connection, the task is failed at once with
        // PlayStoreNotInstalledException rather than sent to the service. The failure listener
        // below still runs.
        if (service.connection == null) {
            InAppReviewManager.logger.log(6, "Play Store app is either not installed or not the official version", arrayOf<Any?>())
            request = ReviewTask()
            request.setException(PlayStoreNotInstalledException())
        } else {
            val source = ReviewTaskSource()
            // The same source fills both argument positions of ReviewCallback, and its task is the
            // one this method listens on.
            service.connection.execute(ReviewCallback(service, source, source))
            // This is an unchecked cast. The source's task is assumed to produce ReviewInfo.
            request = source.task as ReviewTask<ReviewInfo>
        }
        /**
         * The observer registered next, the flush and the failure listener all deliver through
         * this one executor.
         */
        val executor = ReviewExecutors.executor
        // This observer gets code 1, while the user-data observer uses DEFAULT_VALUE (0).
        request.listeners.add(TaskListener(executor, SettingObserver(this, 1)))
        // The listener was added straight into the list, so this call lets a task that already
        // finished still deliver to it. One example is the pre-failed task above.
        request.flushIfComplete()
        /**
         * REVIEW_FAILURE is registered for failures on the same task, next to the SettingObserver
         * added above.
         */
        request.addOnFailureListener(executor, ErrorHandlers.REVIEW_FAILURE)
