/*
 * Routes view callbacks and LiveData-style emissions from many screens through one dispatcher,
 * where the constructor used fixes an integer kind and stores the owning screen or holder as
 * target. onItemClick opens an ImageSlider at the tapped position for the detail screens' image
 * lists. onChanged casts each incoming value to the type that kind expects and updates the owner:
 * ad initialization errors, the premium flag, list adapters, the search query, share results, the
 * leaderboard and the daily check-in state. The kind and target never change after construction,
 * so one instance serves a single owner.
 */
package app.ui.callbacks

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.widget.ItemClickSupport

import app.collect.PremiumHolder
import app.model.AppSummaryItem
import app.model.Resource
import app.model.TopicItem
import app.result.Result

import alrotra.SearchHistory

import com.google.android.material.button.MaterialButton
import com.google.firebase.Timestamp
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


/**
 * Shared callback object for many owners; [kind] selects which owner type [target] holds
 * and therefore which branch of each callback runs.
 */
class ViewCallbackDispatcher private constructor(val kind: Int, val target: Any) :
    ItemClickSupport.OnItemClickListener, Observer<Any?> {

    /**
     * Kind codes are assigned per owner type here; onItemClick and onChanged compare against these
     * exact numbers, so changing a code means changing the matching when branches too.
     */
    constructor(mainActivity: MainActivity) : this(17, mainActivity)

    constructor(appDetail: AppDetail) : this(19, appDetail)

    constructor(appTopicList: AppTopicList) : this(20, appTopicList)

    constructor(fullAppType: FullAppType) : this(21, fullAppType)

    constructor(gameDetailActivity: GameDetailActivity) : this(22, gameDetailActivity)

    constructor(searchResult: SearchResult) : this(23, searchResult)

    constructor(shareAppActivity: ShareAppActivity) : this(24, shareAppActivity)

    constructor(boardActivity: BoardActivity) : this(25, boardActivity)

    constructor(checkInActivity: CheckInActivity) : this(26, checkInActivity)

    constructor(premiumHolder: PremiumHolder) : this(18, premiumHolder)

    /**
     * The tapped position is passed on as the slider's starting index, together with the owner's
     * full imageUrls list under the key url.
     */
    override fun onItemClick(view: View, position: Int) {
        when (kind) {
            19 -> {
                val appDetail = target as AppDetail
                // With an empty imageUrls list the tap is ignored, so the slider is never opened
                // with nothing to show.
                if (appDetail.imageUrls.size != 0) {
                    appDetail.startActivity(
                        Intent(appDetail, ImageSlider::class.java).putStringArrayListExtra("url", appDetail.imageUrls)
                            .putExtra("position", position)
                    )
                }
            }

            else -> {
                // This branch serves kind 22, the game detail screen. Unlike the app detail
                // branch, it also animates the tapped view before opening the slider.
                val gameDetailActivity = target as GameDetailActivity
                if (gameDetailActivity.imageUrls.size != 0) {
                    view.startAnimation(AnimationUtils.loadAnimation(gameDetailActivity, R.anim.bigger))
                    view.startAnimation(AnimationUtils.loadAnimation(gameDetailActivity, R.anim.back_to_size))
                    gameDetailActivity.startActivity(
                        Intent(gameDetailActivity, ImageSlider::class.java)
                            .putStringArrayListExtra("url", gameDetailActivity.imageUrls)
                            .putExtra("position", position)
                    )
                }
            }
        }
    }

    /**
     * The value type depends on kind: Boolean for kinds 17 and 18, a list for 20 and 21, String
     * for 23, Resource for 24 and Result for 25 and the final branch. A value of another type
     * fails at the cast.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            17 -> {
                val mainActivity = target as MainActivity
                // Only an emitted true is treated as success; both false and null call
                // onAdMobInitError.
                val initialized = value as Boolean?
                if (initialized != null) {
                    if (!initialized) {
                        mainActivity.onAdMobInitError()
                    }
                } else {
                    mainActivity.onAdMobInitError()
                }
            }

            18 -> {
                val premiumHolder = target as PremiumHolder
                // A null emission leaves the current premium value unchanged rather than resetting
                // it to false.
                val isPremium = value as Boolean?
                if (isPremium != null) {
                    premiumHolder.premium = isPremium
                }
            }

            20 -> {
                val appTopicList = target as AppTopicList
                // A null list is passed to submitList unchanged. The vertical layout manager and the
                // adapter are reassigned on every emission.
                val list = value as ArrayList<TopicItem>?
                appTopicList.adapter.submitList(list)
                (appTopicList.binding.listView as RecyclerView).layoutManager =
                    LinearLayoutManager(appTopicList, LinearLayoutManager.VERTICAL, false)
                (appTopicList.binding.listView as RecyclerView).adapter = appTopicList.adapter
            }

            21 -> {
                val fullAppType = target as FullAppType
                // While the list is null the progress bar stays visible. The first non-null list
                // hides it and attaches the adapter.
                val list = value as ArrayList<AppSummaryItem>?
                if (list != null) {
                    (fullAppType.binding.stateView as ProgressBar).visibility = View.GONE
                    fullAppType.adapter.submitList(list)
                    (fullAppType.binding.contentView as RecyclerView).adapter = fullAppType.adapter
                }
            }

            23 -> {
                val searchResult = target as SearchResult
                // Null emissions are skipped, so searchQuery keeps its last non-null value.
                val query = value as String?
                if (query != null) {
                    searchResult.searchQuery = query
                }
            }

            24 -> {
                val shareAppActivity = target as ShareAppActivity
                // The share button is hidden only while the state is Empty. Error and any other
                // state show it again, so the user can retry.
                val resource = value as Resource?
                if (resource != null) {
                    when (resource) {
                        is Resource.Success<*> -> {
                            (shareAppActivity.binding.shareButton as Button).visibility = View.VISIBLE
                            // On success the data's string form is logged and appended to the
                            // shared SearchHistory.history before the screen closes. A toast
                            // confirms the share, and the result code 1, equal to
                            // Activity.RESULT_FIRST_USER, lets the caller detect a completed
                            // share.
                            val data = resource.data.toString()
                            Log.i("MainActivityModel", data)
                            SearchHistory.history.add(data)
                            Toast.makeText(shareAppActivity, "Share App Success !", Toast.LENGTH_LONG).show()
                            shareAppActivity.setResult(1)
                            shareAppActivity.finish()
                        }

                        is Resource.Empty -> {
                            (shareAppActivity.binding.shareButton as Button).visibility = View.GONE
                        }

                        is Resource.Error -> {
                            (shareAppActivity.binding.shareButton as Button).visibility = View.VISIBLE
                            Toast.makeText(
                                shareAppActivity,
                                "Share Failed, please check your network and reshare again",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        else -> {
                            (shareAppActivity.binding.shareButton as Button).visibility = View.VISIBLE
                        }
                    }
                }
            }

            25 -> {
                val boardActivity = target as BoardActivity
                // Loading and Empty both show the loading state. Success, Failure and Cancelled
                // each leave exactly one of the list, the failure text or the empty text visible
                // and hide the progress bar.
                val result = value as Result<*>?
                if (result != null) {
                    when (result) {
                        is Result.Loading -> boardActivity.getLoading()

                        is Result.Empty -> boardActivity.getLoading()

                        is Result.Success<*> -> {
                            // This is an unchecked cast. An element that is not a CheckHistory
                            // only fails later, when the adapter reads it.
                            val rankers = result.data as List<CheckHistory>
                            (boardActivity.binding.emptyText as TextView).visibility = View.GONE
                            (boardActivity.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                            (boardActivity.binding.progressBar as ProgressBar).visibility = View.GONE
                            (boardActivity.binding.failureText as TextView).visibility = View.GONE
                            // A fresh LeaderboardAdapter replaces the previous one on every
                            // Success, so the list is rebuilt from the new rankers instead of
                            // diffed against the old ones.
                            boardActivity.adapter = LeaderboardAdapter()
                            boardActivity.adapter.submitList(rankers)
                            val rankerList = boardActivity.binding.recyclerView as RecyclerView
                            rankerList.adapter = boardActivity.adapter
                        }

                        is Result.Failure -> {
                            (boardActivity.binding.emptyText as TextView).visibility = View.GONE
                            (boardActivity.binding.recyclerView as RecyclerView).visibility = View.GONE
                            (boardActivity.binding.progressBar as ProgressBar).visibility = View.GONE
                            (boardActivity.binding.failureText as TextView).visibility = View.VISIBLE
                        }

                        is Result.Cancelled -> {
                            (boardActivity.binding.emptyText as TextView).visibility = View.VISIBLE
                            (boardActivity.binding.recyclerView as RecyclerView).visibility = View.GONE
                            (boardActivity.binding.progressBar as ProgressBar).visibility = View.GONE
                            (boardActivity.binding.failureText as TextView).visibility = View.GONE
                        }

                        else -> {
                        }
                    }
                }
            }

            else -> {
                // This branch serves kind 26, the check-in screen. A null emission matches no
                // is-check in the when below, falls to the empty else and changes nothing.
                val checkInActivity = target as CheckInActivity
                val result = value as Result<*>?
                when (result) {
                    is Result.Loading -> checkInActivity.showLoading()

                    is Result.Empty -> checkInActivity.showLoading()

                    is Result.Success<*> -> {
                        // The Success payload must be a single CheckHistory, not a list as in the
                        // leaderboard branch.
                        val history = result.data as CheckHistory
                        val lastCheckTime = history.lastCheckTime
                        // Already checked in when the last check falls on the current calendar day
                        var checkedToday = true
                        if (lastCheckTime != null) {
                            val now = Timestamp.now()
                            val date = lastCheckTime.toDate()
                            val currentDate = now.toDate()
                            // The deprecated Date getters read local time: year counts from 1900,
                            // month from 0, and date is the day of month. All three must match for
                            // the same day. For example, a last check at 23:50 yesterday compared
                            // with 00:10 now differs in date, so checkedToday becomes false and
                            // check-in is offered again.
                            if (date.year != currentDate.year || date.month != currentDate.month ||
                                date.date != currentDate.date
                            ) {
                                checkedToday = false
                            }
                        } else {
                            // A history with no lastCheckTime has never been checked in, so the
                            // check-in action is shown.
                            checkedToday = false
                        }
                        // If already checked in today, the action button and layout are hidden,
                        // and the state view shows the stored checkCount instead.
                        if (checkedToday) {
                            (checkInActivity.binding.actionButton as MaterialButton).visibility = View.GONE
                            (checkInActivity.binding.actionLayout as RelativeLayout).visibility = View.GONE
                            (checkInActivity.binding.stateView as RelativeLayout).visibility = View.VISIBLE
                            (checkInActivity.binding.contentView as TextView).text = history.checkCount.toString()
                        } else {
                            checkInActivity.showCheckIn(history)
                        }
                    }

                    is Result.Failure -> {
                        // The exception's message must equal one of the two strings exactly. Any
                        // other failure leaves the screen as it is.
                        val message = result.exception.message
                        // An authentication failure hides all three panels and closes the screen
                        // after the toast.
                        if (message == "Authentication required") {
                            Toast.makeText(checkInActivity, "You need to login first", Toast.LENGTH_SHORT).show()
                            (checkInActivity.binding.actionButton as MaterialButton).visibility = View.GONE
                            (checkInActivity.binding.actionLayout as RelativeLayout).visibility = View.GONE
                            (checkInActivity.binding.stateView as RelativeLayout).visibility = View.GONE
                            checkInActivity.finish()
                        } else if (message == "Update failed") {
                            Toast.makeText(
                                checkInActivity,
                                "Check In fail, please check your connection and try again",
                                Toast.LENGTH_SHORT
                            ).show()
                            // After a failed update, the failure's extra is cast to CheckHistory
                            // and the check-in action is shown again from that history, so the
                            // user can retry. A null or differently typed extra fails at this
                            // cast.
                            checkInActivity.showCheckIn(result.extra as CheckHistory)
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

}
