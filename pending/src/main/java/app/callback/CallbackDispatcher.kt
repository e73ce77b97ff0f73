package app.callback

import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import state.PremiumStatus
import state.ShareState

import premium.PremiumStatusHolder

import checkin.CheckState

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.encoders.EncodingException
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.ironsource.mediationsdk.IronSource
import com.torrovo.alrotra.MainActivity
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.ImageSlider
import com.torrovo.alrotra.ui.app.AppDetail
import com.torrovo.alrotra.ui.app.AppTopicList
import com.torrovo.alrotra.ui.full_app_type.FullAppType
import com.torrovo.alrotra.ui.game.GameDetailActivity
import com.torrovo.alrotra.ui.search_result.SearchResult
import com.torrovo.alrotra.ui.share_app.ShareAppActivity
import com.torrovo.studio.checkinpass.models.CheckHistory
import com.torrovo.studio.checkinpass.views.BoardActivity
import com.torrovo.studio.checkinpass.views.CheckInActivity

import app.callbacks2.RequestDispatcher
import app.callbacks2.WorkInitializer

import app.adapters.SearchResultAdapter

import logging.TransportLog

import persistence.SqliteEventStore
import persistence.StoreCommand
import persistence.StoreQuery
import persistence.StoreSchema

import synchronization.SynchronizationGuard

import app.main.DialogDismissListener
import app.main.DismissDialogAction
import app.main.FinishCallbackTimer

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import common.AdSettings
import common.GiftStore
import common.ImageListAdapter

import response.LogResponse
import response.LogResponseParser

/**
 * Shared callback implementation; [kind] selects which body runs and what type [target] has.
 */
class CallbackDispatcher private constructor(@JvmField val kind: Int, @JvmField val target: Any) :
    SynchronizationGuard.CriticalSection<Any?>,
    SqliteEventStore.Producer<Any?>,
    SqliteEventStore.Function<Any?, Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    Observer<Any?>,
    ImageListAdapter.OnItemClickListener {

    constructor(target: CctTransportBackend) : this(0, target)
    constructor(target: StoreQuery) : this(1, target)
    constructor(target: StoreCommand) : this(3, target)
    constructor(target: WorkInitializer) : this(4, target)
    constructor(target: StoreSchema) : this(5, target)
    constructor(target: MutableMap<Long, MutableSet<SqliteEventStore.Metadata>>) : this(7, target)
    constructor(target: CrashlyticsNativeComponentDeferredProxy) : this(8, target)
    constructor(target: SessionReportingCoordinator) : this(9, target)
    constructor(target: CountDownLatch) : this(10, target)
    constructor(target: AndroidAppCheckTokenProvider) : this(11, target)
    constructor(target: AndroidAuthTokenProvider) : this(12, target)
    constructor(target: FirebaseFirestore) : this(13, target)
    constructor(target: Query) : this(14, target)
    constructor(target: Transaction) : this(15, target)
    constructor(target: FirebaseAuthCredentialsProvider) : this(16, target)
    constructor(target: com.google.firebase.firestore.core.Transaction) : this(17, target)
    constructor(target: Task<*>) : this(18, target)
    constructor(target: ConfigFetchHandler.FetchResponse) : this(19, target)
    constructor(target: MainActivity) : this(20, target)
    constructor(target: PremiumStatusHolder) : this(21, target)
    constructor(target: AppDetail) : this(22, target)
    constructor(target: AppTopicList) : this(23, target)
    constructor(target: FullAppType) : this(24, target)
    constructor(target: GameDetailActivity) : this(25, target)
    constructor(target: SearchResult) : this(26, target)
    constructor(target: ShareAppActivity) : this(27, target)
    constructor(target: BoardActivity) : this(28, target)
    constructor(target: CheckInActivity) : this(29, target)
    constructor(target: SQLiteDatabase) : this(6, target)
    constructor(target: RequestDispatcher) : this(2, target)

    /**
     * Each branch passes [target] and the task to a static helper chosen by [kind]. The else
     * branch is reached by kind 18, where [target] is the Task built by the Task constructor.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        9 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
        10 -> Utils.c(target as CountDownLatch, task)
        13 -> FirebaseFirestore.a(target as FirebaseFirestore, task)
        14 -> Query.b(target as Query, task)
        15 -> Transaction.a(target as Transaction, task)
        17 -> com.google.firebase.firestore.core.Transaction.b(
            target as com.google.firebase.firestore.core.Transaction, task
        )
        else -> // 18
            FirebaseRemoteConfig.h(target as Task<*>, task)
    }

    /**
     * This ignores [kind] and always casts [target] to a FetchResponse, so only instances built
     * with one (kind 19) can be used as a SuccessContinuation.
     */
    override fun then(value: Any?): Task<Any?> =
        ConfigFetchHandler.d(target as ConfigFetchHandler.FetchResponse, value as ConfigContainer)

    /**
     * The else branch serves kind 16. Any kind other than 8, 11, 12 or 16 fails the cast to
     * FirebaseAuthCredentialsProvider.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            8 -> CrashlyticsNativeComponentDeferredProxy.a(
                target as CrashlyticsNativeComponentDeferredProxy, provider
            )
            11 -> AndroidAppCheckTokenProvider.d(
                target as AndroidAppCheckTokenProvider, provider
            )
            12 -> AndroidAuthTokenProvider.a(
                target as AndroidAuthTokenProvider, provider
            )
            else -> FirebaseAuthCredentialsProvider.b(
                target as FirebaseAuthCredentialsProvider, provider
            )
        }
    }

    /**
     * The else branch serves kind 25 (GameDetailActivity). With an empty imageUrls list a tap does
     * nothing, so the slider never opens with nothing to show.
     */
    override fun onItemClick(view: View, position: Int) {
        when (kind) {
            22 -> {
                val activity = target as AppDetail
                if (activity.imageUrls.size != 0) {
                    val intent: Intent =
                        Intent(activity, ImageSlider::class.java)
                            .putStringArrayListExtra("url", activity.imageUrls)
                            .putExtra("position", position)
                    activity.startActivity(intent)
                }
            }
            else -> {
                val activity = target as GameDetailActivity
                if (activity.imageUrls.size != 0) {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bigger))
                    view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.back_to_size))
                    val intent: Intent =
                        Intent(activity, ImageSlider::class.java)
                            .putStringArrayListExtra("url", activity.imageUrls)
                            .putExtra("position", position)
                    // The slider receives the whole list plus the tapped index, so it can open on
                    // the tapped image and still page through the rest.
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * The else branch serves kind 4. It reschedules every context the event store reports as
     * active, each with attempt number 1.
     */
    override fun execute(): Any? {
        when (kind) {
            1 -> return (target as StoreQuery).execute()
            2 -> {
                val dispatcher = target as RequestDispatcher
                dispatcher.executor.runPending()
                return null
            }
            3 -> return (target as StoreCommand).execute()
            else -> {
                val workInitializer = target as WorkInitializer
                for (context in workInitializer.eventStore.loadActiveContexts()) {
                    workInitializer.workScheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            // Sends one gzipped JSON POST and turns the outcome into a Response of status code,
            // optional redirect URL and next-request delay in milliseconds.
            0 -> {
                val backend = target as CctTransportBackend
                val request = input as CctTransportBackend.Request
                TransportLog.debug("CctTransportBackend", "Making request to: %s", request.url)
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 s. The read timeout comes from the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed here. A 301, 302 or 307 is returned to the caller
                // with its Location below.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                // This produces "datatransport/3.1.2 android/".
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                if (apiKey != null) {
                    // The key header is sent only when the request carries one. Without it the
                    // request goes out with no key header.
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Only writing the gzipped body maps failures to 500/400; reading the response may throw
                try {
                    // Closing the GZIPOutputStream first writes the gzip trailer, and the body
                    // must be complete before responseCode is read below. Nesting the two use
                    // blocks closes the gzip stream before the connection stream.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.dataEncoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.Response(500, null, 0L)
                } catch (e: UnknownHostException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.Response(500, null, 0L)
                } catch (e: EncodingException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.Response(400, null, 0L)
                } catch (e: IOException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.Response(400, null, 0L)
                }
                val responseCode = connection.responseCode
                TransportLog.info("CctTransportBackend", "Status Code: $responseCode")
                TransportLog.info(
                    "CctTransportBackend",
                    "Content-Type: " + connection.getHeaderField("Content-Type")
                )
                TransportLog.info(
                    "CctTransportBackend",
                    "Content-Encoding: " + connection.getHeaderField("Content-Encoding")
                )
                // A redirect response carries the parsed Location URL and a delay of 0. URL(...)
                // throws if the header is missing or malformed.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val headerField = connection.getHeaderField("Location")
                    return CctTransportBackend.Response(responseCode, URL(headerField), 0L)
                }
                // Any other non-200 status returns with no body read and a delay of 0.
                if (responseCode != 200) {
                    return CctTransportBackend.Response(responseCode, null, 0L)
                }
                connection.inputStream.use { inputStream ->
                    val stream: InputStream =
                        if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                    stream.use {
                        val nextRequestMillis =
                            (LogResponseParser.parse(BufferedReader(InputStreamReader(it))) as LogResponse).nextRequestMillis
                        // Returning from inside both use blocks still closes the decoded stream
                        // and the raw input stream.
                        return CctTransportBackend.Response(responseCode, null, nextRequestMillis)
                    }
                }
            }
            else -> {
                // Kind 7 groups cursor rows into the shared map, keyed by event id in column 0.
                // Columns 1 and 2 form each Metadata entry. An empty cursor leaves the map
                // unchanged, and the map is filled in place, so the return value is always null.
                @Suppress("UNCHECKED_CAST")
                val metadataByEvent = target as MutableMap<Long, MutableSet<SqliteEventStore.Metadata>>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    var metadata = metadataByEvent[eventId]
                    // A set is created on the first row seen for an event. Later rows for the same
                    // event add to that set.
                    if (metadata == null) {
                        metadata = HashSet()
                        metadataByEvent[eventId] = metadata
                    }
                    metadata.add(SqliteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            20 -> {
                val activity = target as MainActivity
                // A null status changes nothing. Subscribed pauses ads and hides their container.
                // Any other status shows a loading dialog and then an interstitial.
                val status = value as PremiumStatus?
                if (status == PremiumStatus.subscribed) {
                    IronSource.onPause(activity)
                    (activity.binding.containerView as FrameLayout).visibility = View.GONE
                } else if (status != null) {
                    val dialog = Dialog(activity)
                    // Feature 1 is Window.FEATURE_NO_TITLE.
                    dialog.requestWindowFeature(1)
                    // The user cannot dismiss the dialog. Only the 10-second timer, the
                    // interstitial listener or onLoadingFinished closes it.
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.load_view)
                    dialog.show()
                    val dismissAction = DismissDialogAction(activity, dialog)
                    FinishCallbackTimer(10_000L, dismissAction).start()
                    val listener = DialogDismissListener(activity, dialog)
                    // The two skipAds checks are exclusive. Either an interstitial is loaded with
                    // the listener attached, or loading finishes at once with no ad request.
                    if (!AdSettings.skipAds) {
                        IronSource.setInterstitialListener(listener)
                        IronSource.loadInterstitial()
                    }
                    if (AdSettings.skipAds) {
                        activity.onLoadingFinished(dialog)
                    }
                }
            }
            21 -> {
                val holder = target as PremiumStatusHolder
                // A null value keeps the previous flag.
                val isPremium = value as Boolean?
                if (isPremium != null) {
                    holder.isPremium = isPremium
                }
            }
            23 -> {
                val activity = target as AppTopicList
                @Suppress("UNCHECKED_CAST")
                val data = value as ArrayList<Any?>?
                activity.adapter.setItems(data)
                (activity.binding.listView as RecyclerView).layoutManager = LinearLayoutManager(1, false)
                (activity.binding.listView as RecyclerView).adapter = activity.adapter
            }
            24 -> {
                val activity = target as FullAppType
                @Suppress("UNCHECKED_CAST")
                val data = value as ArrayList<Any?>?
                if (data != null) {
                    (activity.binding.fourthView as ProgressBar).visibility = View.GONE
                    activity.adapter.setItems(data)
                    (activity.binding.secondView as RecyclerView).adapter = activity.adapter
                }
            }
            26 -> {
                val activity = target as SearchResult
                // A null query keeps the previous query.
                val query = value as String?
                if (query != null) {
                    activity.query = query
                }
            }
            27 -> {
                val activity = target as ShareAppActivity
                val state = value as ShareState?

                when (state) {
                    null -> return
                    else -> {
                        // On success the gift string is appended to the shared GiftStore list. The
                        // activity then reports result code 1 to its caller and finishes.
                        if (state is ShareState.Success) {
                            (activity.binding.actionView as Button).visibility = View.VISIBLE
                            val gift = state.data.toString()
                            Log.i("MainActivityModel", gift)
                            @Suppress("UNCHECKED_CAST")
                            (GiftStore.gifts as ArrayList<String>).add(gift)
                            Toast.makeText(activity, "Share App Success !", Toast.LENGTH_LONG).show()
                            activity.setResult(1)
                            activity.finish()
                            return
                        }
                        if (state is ShareState.Loading) {
                            (activity.binding.actionView as Button).visibility = View.GONE
                            return
                        }
                        if (state is ShareState.ShareStateError) {
                            (activity.binding.actionView as Button).visibility = View.VISIBLE
                            Toast.makeText(
                                activity,
                                "Share Failed, please check your network and reshare again",
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        }
                        (activity.binding.actionView as Button).visibility = View.VISIBLE
                    }
                }
            }
            28 -> {
                val activity = target as BoardActivity
                // Loading and Pending show the same loading view. Success, Failure and Empty each
                // leave exactly one of e, i or f visible, and g is hidden in all three.
                val state = value as CheckState?
                when (state) {
                    null -> return
                    is CheckState.Loading -> {
                        activity.showLoading()
                        return
                    }
                    is CheckState.Pending -> {
                        activity.showLoading()
                        return
                    }
                    is CheckState.Success -> {
                        @Suppress("UNCHECKED_CAST")
                        val historyList = state.data as List<Any?>
                        (activity.binding.e as TextView).visibility = View.GONE
                        (activity.binding.i as RecyclerView).visibility = View.VISIBLE
                        (activity.binding.g as ProgressBar).visibility = View.GONE
                        (activity.binding.f as TextView).visibility = View.GONE
                        // A new adapter is created for every Success, replacing the previous one
                        // and its items.
                        val adapter = SearchResultAdapter()
                        activity.adapter = adapter
                        adapter.setItems(historyList)
                        (activity.binding.i as RecyclerView).adapter = activity.adapter
                        return
                    }
                    is CheckState.Failure -> {
                        (activity.binding.e as TextView).visibility = View.GONE
                        (activity.binding.i as RecyclerView).visibility = View.GONE
                        (activity.binding.g as ProgressBar).visibility = View.GONE
                        (activity.binding.f as TextView).visibility = View.VISIBLE
                        return
                    }
                    is CheckState.Empty -> {
                        (activity.binding.e as TextView).visibility = View.VISIBLE
                        (activity.binding.i as RecyclerView).visibility = View.GONE
                        (activity.binding.g as ProgressBar).visibility = View.GONE
                        (activity.binding.f as TextView).visibility = View.GONE
                        return
                    }
                    else -> return
                }
            }
            else -> {
                val activity = target as CheckInActivity
                // A null state and any unlisted state are ignored.
                val state = value as CheckState?
                when (state) {
                    null -> {}
                    is CheckState.Loading -> activity.showLoading()
                    is CheckState.Pending -> activity.showLoading()
                    is CheckState.Success -> {
                        val history = state.data as CheckHistory
                        // When the last check-in was not today, the check-in is offered. Otherwise
                        // the toast reports that today's check-in is done and the stored count is
                        // shown.
                        if (!activity.dateHelper().isToday(history.lastCheckTime)) {
                            activity.showCheckIn(history)
                        } else {
                            val message = "You had successfully checked in today"
                            // A duration of 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(activity, message, 0).show()
                            (activity.binding.firstView as MaterialButton).visibility = View.GONE
                            (activity.binding.thirdView as RelativeLayout).visibility = View.GONE
                            (activity.binding.fourthView as RelativeLayout).visibility = View.VISIBLE
                            (activity.binding.secondView as TextView).text = history.checkCount.toString()
                        }
                    }
                    is CheckState.Failure -> {
                        // Errors are matched by exact message text. Any message other than these
                        // two is ignored with no feedback.
                        val errorMessage = state.error.toString()

                        if (errorMessage == "Authentication required") {
                            Toast.makeText(activity, "You need to login first", 0).show()
                            (activity.binding.firstView as MaterialButton).visibility = View.GONE
                            (activity.binding.thirdView as RelativeLayout).visibility = View.GONE
                            (activity.binding.fourthView as RelativeLayout).visibility = View.GONE
                            // A login error closes the screen after hiding all three panels.
                            activity.finish()
                        } else if (errorMessage == "Update failed") {
                            Toast.makeText(
                                activity,
                                "Check In fail, please check your connection and try again",
                                Toast.LENGTH_SHORT
                            ).show()
                            // After a failed update, the check-in is shown again using the history
                            // carried by the Failure state. This assumes that state's data is a
                            // CheckHistory.
                            val history = state.data as CheckHistory
                            activity.showCheckIn(history)
                        }
                    }
                }
            }
        }
    }
}
