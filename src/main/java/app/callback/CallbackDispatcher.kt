/*
 * Routes callbacks from several screens through one class. Each public constructor stores a
 * numeric kind with its screen or holder as target, and every callback switches on kind to pick a
 * body and to cast target back to the matching type. As an Observer it receives emitted values in
 * onChanged and turns them into view changes, ad loading, a stored flag, a query string, or an
 * activity result followed by finish. As an item click listener it opens an image slider at the
 * clicked position. The kind and target pair is fixed at construction, so one dispatcher serves
 * exactly one target.
 */
package app.callback

import android.app.Dialog
import android.content.Intent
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

import premium.PremiumStatus
import app.model.Resource

import app.collect.PremiumHolder

import app.result.Result

import com.google.android.material.button.MaterialButton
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


import ui.leaderboard.LeaderboardAdapter
import app.widget.ItemClickSupport




import app.main.DialogDismissListener
import app.model.AppSummaryItem
import app.model.TopicItem
import app.main.DismissDialogAction
import app.main.FinishCallbackTimer


import ads.AdSettings
import alrotra.SearchHistory


/**
 * Shared callback implementation; [kind] selects which body runs and what type [target] has.
 */
class CallbackDispatcher private constructor(@JvmField val kind: Int, @JvmField val target: Any) :
    Observer<Any?>,
    ItemClickSupport.OnItemClickListener {

    /**
     * Each secondary constructor pairs one target type with a kind code from 20 to 29. The code
     * decides both the branch taken in each callback and the cast applied to target, so a new
     * target type needs its own code and matching branches in both methods.
     */
    constructor(target: MainActivity) : this(20, target)
    constructor(target: PremiumHolder) : this(21, target)
    constructor(target: AppDetail) : this(22, target)
    constructor(target: AppTopicList) : this(23, target)
    constructor(target: FullAppType) : this(24, target)
    constructor(target: GameDetailActivity) : this(25, target)
    constructor(target: SearchResult) : this(26, target)
    constructor(target: ShareAppActivity) : this(27, target)
    constructor(target: BoardActivity) : this(28, target)
    constructor(target: CheckInActivity) : this(29, target)

    /**
     * Opens ImageSlider with the target's image URL list and the clicked position as extras. Kind
     * 22 reads from AppDetail, and every other kind is handled as a GameDetailActivity. The view
     * argument is used only for the click animations in that second branch.
     */
    override fun onItemClick(view: View, position: Int) {
        when (kind) {
            22 -> {
                val activity = target as AppDetail
                // Nothing starts when the URL list is empty, so a click before the URLs are filled
                // in is ignored. For example, a click on item 3 with five URLs sends 3 under
                // "position" and all five URLs under "url".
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
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Receives each value the observed source emits and casts it according to kind. Every branch
     * except kind 23 does nothing for a null value, while kind 23 passes null on to submitList.
     * Any kind without its own branch here reaches the final branch, which treats target as
     * CheckInActivity.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // A subscribed status pauses the ad SDK for this activity and hides the ad container.
            // Any other non-null status shows a loading dialog and then takes either the ad path
            // or the premium path below.
            20 -> {
                val activity = target as MainActivity
                val status = value as PremiumStatus?
                if (status == PremiumStatus.subscribed) {
                    IronSource.onPause(activity)
                    (activity.binding.containerView as FrameLayout).visibility = View.GONE
                } else if (status != null) {
                    val dialog = Dialog(activity)
                    dialog.requestWindowFeature(1)
                    // The dialog is not cancelable, so a back press does not close it.
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.load_view)
                    dialog.show()
                    val dismissAction = DismissDialogAction(activity, dialog)
                    // The timer and the dismiss listener are both bound to the same dialog. They
                    // are created before the isPremium checks, so they exist whichever path
                    // follows.
                    FinishCallbackTimer(10_000L, dismissAction).start()
                    val listener = DialogDismissListener(activity, dialog)
                    // The two isPremium checks are exclusive. Either an interstitial is loaded with
                    // the listener attached, or loading finishes at once with no ad request.
                    if (!AdSettings.isPremium) {
                        IronSource.setInterstitialListener(listener)
                        IronSource.loadInterstitial()
                    }
                    if (AdSettings.isPremium) {
                        activity.onLoadingFinished(dialog)
                    }
                }
            }
            // Copies a non-null Boolean into the holder's premium field. A null emission leaves
            // the previous value in place.
            21 -> {
                val holder = target as PremiumHolder
                val isPremium = value as Boolean?
                if (isPremium != null) {
                    holder.premium = isPremium
                }
            }
            // Submits the emitted list before wiring the list view. This runs on every emission,
            // so each change installs a fresh LinearLayoutManager and reassigns the same adapter.
            23 -> {
                val activity = target as AppTopicList
                @Suppress("UNCHECKED_CAST")
                val data = value as ArrayList<Any?>?
                activity.adapter.submitList(data as ArrayList<TopicItem>?)
                (activity.binding.listView as RecyclerView).layoutManager = LinearLayoutManager(activity, 1, false)
                (activity.binding.listView as RecyclerView).adapter = activity.adapter
            }
            // Only a non-null list hides the progress bar, submits the items and attaches the
            // adapter. The progress bar therefore stays visible until the first list arrives.
            24 -> {
                val activity = target as FullAppType
                @Suppress("UNCHECKED_CAST")
                val data = value as ArrayList<Any?>?
                if (data != null) {
                    (activity.binding.stateView as ProgressBar).visibility = View.GONE
                    activity.adapter.submitList(data as ArrayList<AppSummaryItem>)
                    (activity.binding.contentView as RecyclerView).adapter = activity.adapter
                }
            }
            // Stores a non-null query on the activity. Null leaves the current searchQuery
            // unchanged.
            26 -> {
                val activity = target as SearchResult
                val query = value as String?
                if (query != null) {
                    activity.searchQuery = query
                }
            }
            // Each handled Resource subtype returns early. A state that is none of Success, Empty
            // or Error only leaves the share button visible.
            27 -> {
                val activity = target as ShareAppActivity
                val state = value as Resource?

                when (state) {
                    null -> return
                    else -> {
                        // On success the app is recorded in the shared history list. The
                        // activity then reports result code 1 to its caller and finishes.
                        if (state is Resource.Success<*>) {
                            (activity.binding.shareButton as Button).visibility = View.VISIBLE
                            // The string form of the success data is both logged under the tag
                            // MainActivityModel and appended to SearchHistory.history.
                            val gift = state.data.toString()
                            Log.i("MainActivityModel", gift)
                            SearchHistory.history.add(gift)
                            Toast.makeText(activity, "Share App Success !", Toast.LENGTH_LONG).show()
                            activity.setResult(1)
                            activity.finish()
                            return
                        }
                        // Empty hides the share button. Error shows it again with a network hint
                        // so the user can retry the share.
                        if (state is Resource.Empty) {
                            (activity.binding.shareButton as Button).visibility = View.GONE
                            return
                        }
                        if (state is Resource.Error) {
                            (activity.binding.shareButton as Button).visibility = View.VISIBLE
                            Toast.makeText(
                                activity,
                                "Share Failed, please check your network and reshare again",
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        }
                        (activity.binding.shareButton as Button).visibility = View.VISIBLE
                    }
                }
            }
            28 -> {
                val activity = target as BoardActivity
                // Loading and Empty show the same loading view. Success, Failure and Cancelled each
                // leave exactly one of the list, the failure text or the empty text visible, and
                // the progress bar is hidden in all three.
                val state = value as Result<*>?
                when (state) {
                    null -> return
                    is Result.Loading -> {
                        activity.getLoading()
                        return
                    }
                    is Result.Empty -> {
                        activity.getLoading()
                        return
                    }
                    is Result.Success<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        val historyList = state.data as List<Any?>
                        (activity.binding.emptyText as TextView).visibility = View.GONE
                        (activity.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                        (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                        (activity.binding.failureText as TextView).visibility = View.GONE
                        // A new LeaderboardAdapter is created on each Success and stored on the
                        // activity before being attached. The recycler view then gets the adapter
                        // that received this list, not one from an earlier emission.
                        val adapter = LeaderboardAdapter()
                        activity.adapter = adapter
                        adapter.submitList(historyList as List<CheckHistory>)
                        (activity.binding.recyclerView as RecyclerView).adapter = activity.adapter
                        return
                    }
                    is Result.Failure -> {
                        (activity.binding.emptyText as TextView).visibility = View.GONE
                        (activity.binding.recyclerView as RecyclerView).visibility = View.GONE
                        (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                        (activity.binding.failureText as TextView).visibility = View.VISIBLE
                        return
                    }
                    is Result.Cancelled -> {
                        (activity.binding.emptyText as TextView).visibility = View.VISIBLE
                        (activity.binding.recyclerView as RecyclerView).visibility = View.GONE
                        (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                        (activity.binding.failureText as TextView).visibility = View.GONE
                        return
                    }
                    else -> return
                }
            }
            else -> {
                // Loading and Empty both call showLoading, and a null value changes nothing.
                val activity = target as CheckInActivity
                val state = value as Result<*>?
                when (state) {
                    null -> {}
                    is Result.Loading -> activity.showLoading()
                    is Result.Empty -> activity.showLoading()
                    is Result.Success<*> -> {
                        // Success must carry a CheckHistory. If its lastCheckTime is not today by
                        // the activity's date helper, the check-in view is shown for that history.
                        // Otherwise the user is told they already checked in, the action button
                        // and layout are hidden, the state view is shown and the content text
                        // holds checkCount, so a count of 7 appears as "7".
                        val history = state.data as CheckHistory
                        if (!activity.dateHelper().isToday(history.lastCheckTime)) {
                            activity.showCheckIn(history)
                        } else {
                            val message = "You had successfully checked in today"
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                            (activity.binding.actionButton as MaterialButton).visibility = View.GONE
                            (activity.binding.actionLayout as RelativeLayout).visibility = View.GONE
                            (activity.binding.stateView as RelativeLayout).visibility = View.VISIBLE
                            (activity.binding.contentView as TextView).text = history.checkCount.toString()
                        }
                    }
                    is Result.Failure -> {
                        // Failures are told apart only by exact message text. Any other message,
                        // including null, falls through with no visible change.
                        val errorMessage = state.exception.message

                        // An authentication failure hides the action button, the action layout and
                        // the state view, then finishes the activity.
                        if (errorMessage == "Authentication required") {
                            Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show()
                            (activity.binding.actionButton as MaterialButton).visibility = View.GONE
                            (activity.binding.actionLayout as RelativeLayout).visibility = View.GONE
                            (activity.binding.stateView as RelativeLayout).visibility = View.GONE
                            activity.finish()
                        } else if (errorMessage == "Update failed") {
                            Toast.makeText(
                                activity,
                                "Check In fail, please check your connection and try again",
                                Toast.LENGTH_SHORT
                            ).show()
                            // For an update failure, extra must hold a CheckHistory, or this cast
                            // throws ClassCastException. The check-in view is shown again from
                            // that history so the user can retry.
                            val history = state.extra as CheckHistory
                            activity.showCheckIn(history)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
