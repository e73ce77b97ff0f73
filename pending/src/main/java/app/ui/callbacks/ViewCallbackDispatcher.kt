package app.ui.callbacks

import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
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

import adapter.ItemAdapter

import app.collect.PremiumHolder
import app.model.Resource
import app.result.Result
import app.ui.dispatch.SyncTask

import alrotra.ShareContainer
import alrotra.SharedAppHistory

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.button.MaterialButton
import com.google.firebase.Timestamp
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.encoders.EncodingException
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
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

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import json.JsonParser
import json.ParsedLong

import logging.AppLog

import persistence.EventStore
import persistence.JobRunner
import persistence.TaskWorker

import ui.leaderboard.LeaderboardAdapter

import worker.RequestWorker

/**
 * Shared callback object for many owners; [kind] selects which owner type [target] holds
 * and therefore which branch of each callback runs.
 */
class ViewCallbackDispatcher private constructor(val kind: Int, val target: Any) :
    ItemAdapter.OnItemClickListener, EventStore.Function<Any?, Any?>, EventStore.Producer<Any?>,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    Observer<Any?>, ShareContainer.ShareCallback, RequestWorker.WorkerCallback {

    /**
     * Each constructor fixes the kind for its owner type. Every callback casts target according to
     * kind, so a dispatcher used for a callback its owner type has no branch for falls into that
     * callback's else branch and throws ClassCastException.
     */
    constructor(database: SQLiteDatabase) : this(4, database)

    constructor(syncTask: SyncTask) : this(2, syncTask)

    constructor(jobRunner: JobRunner) : this(1, jobRunner)

    constructor(taskWorker: TaskWorker) : this(3, taskWorker)

    constructor(task: Task<*>) : this(15, task)

    constructor(taskCompletionSource: TaskCompletionSource<*>) : this(14, taskCompletionSource)

    constructor(appCheckTokenProvider: AndroidAppCheckTokenProvider) : this(7, appCheckTokenProvider)

    constructor(authTokenProvider: AndroidAuthTokenProvider) : this(8, authTokenProvider)

    constructor(firestore: FirebaseFirestore) : this(9, firestore)

    constructor(query: Query) : this(10, query)

    constructor(transaction: Transaction) : this(11, transaction)

    constructor(credentialsProvider: FirebaseAuthCredentialsProvider) : this(12, credentialsProvider)

    constructor(coreTransaction: com.google.firebase.firestore.core.Transaction) : this(13, coreTransaction)

    constructor(fetchResponse: ConfigFetchHandler.FetchResponse) : this(16, fetchResponse)

    constructor(mainActivity: MainActivity) : this(17, mainActivity)

    constructor(appDetail: AppDetail) : this(19, appDetail)

    constructor(appTopicList: AppTopicList) : this(20, appTopicList)

    constructor(fullAppType: FullAppType) : this(21, fullAppType)

    constructor(gameDetailActivity: GameDetailActivity) : this(22, gameDetailActivity)

    constructor(searchResult: SearchResult) : this(23, searchResult)

    constructor(shareAppActivity: ShareAppActivity) : this(24, shareAppActivity)

    constructor(boardActivity: BoardActivity) : this(25, boardActivity)

    constructor(checkInActivity: CheckInActivity) : this(26, checkInActivity)

    constructor(statement: String) : this(5, statement)

    constructor(eventsById: Map<*, *>) : this(6, eventsById)

    constructor(premiumHolder: PremiumHolder) : this(18, premiumHolder)

    constructor(backend: HttpTransportBackend) : this(0, backend)

    constructor(requestWorker: RequestWorker) : this(27, requestWorker)

    /**
     * Only kind 19 is matched here; every other kind is treated as a GameDetailActivity owner.
     */
    override fun onItemClick(view: View, position: Int) {
        when (kind) {
            19 -> {
                val appDetail = target as AppDetail
                // With no image URLs the click is ignored and no slider opens. The position is
                // passed through so the slider can start at the tapped image.
                if (appDetail.imageUrls.size != 0) {
                    appDetail.startActivity(
                        Intent(appDetail, ImageSlider::class.java).putStringArrayListExtra("url", appDetail.imageUrls)
                            .putExtra("position", position)
                    )
                }
            }

            else -> {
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

    override fun apply(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val backend = target as HttpTransportBackend
                val request = input as HttpTransportBackend.Request
                AppLog.debug("CctTransportBackend", "Making request to: %s", request.url)
                val connection = request.url.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed here; 301, 302 and 307 go back to the caller with the
                // Location URL so it can decide whether to resend.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Only writing the gzip-compressed body is inside this try. Connection and
                // encoding failures become synthetic statuses (500 and 400) instead of exceptions.
                // ConnectException and UnknownHostException are subclasses of IOException, so they
                // must stay above the IOException catch or they would be reported as 400.
                try {
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.dataEncoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    AppLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpTransportBackend.Response(500, null, 0L)
                } catch (e: UnknownHostException) {
                    AppLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpTransportBackend.Response(500, null, 0L)
                } catch (e: EncodingException) {
                    AppLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpTransportBackend.Response(400, null, 0L)
                } catch (e: IOException) {
                    AppLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpTransportBackend.Response(400, null, 0L)
                }
                // Reading the status is outside the try, so an IOException here reaches the caller
                // instead of being mapped to a status.
                val responseCode = connection.responseCode
                AppLog.info("CctTransportBackend", "Status Code: $responseCode")
                AppLog.info("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"))
                AppLog.info("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"))
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    // If a redirect carries no Location header, building the URL throws instead of
                    // returning a response.
                    val location = connection.getHeaderField("Location")
                    return HttpTransportBackend.Response(responseCode, URL(location), 0L)
                }
                // Any other non-200 status returns with no redirect and a next-request value of 0.
                if (responseCode != 200) {
                    return HttpTransportBackend.Response(responseCode, null, 0L)
                }
                connection.inputStream.use { inputStream ->
                    val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    stream.use {
                        // The response body must parse to a ParsedLong. Any other JSON shape
                        // throws ClassCastException.
                        val nextRequestMillis =
                            (JsonParser.parse(BufferedReader(InputStreamReader(it))) as ParsedLong).value
                        HttpTransportBackend.Response(responseCode, null, nextRequestMillis)
                    }
                }
            }

            // The given statement runs first, then events with 16 or more attempts are deleted. A
            // row the statement brings to 16 attempts is removed in the same call. Returns null.
            5 -> {
                val statement = target as String
                val database = input as SQLiteDatabase
                database.compileStatement(statement).execute()
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                null
            }

            else -> {
                // Rows are grouped by the id in column 0, and each id gets a set created on first
                // sight. For example, rows (7,a,b), (7,c,d), (9,e,f) give 7 → two events and 9 →
                // one event. The map passed in is filled in place, and the cursor is read from its
                // current position without being closed.
                val eventsById = target as MutableMap<Long, MutableSet<EventStore.StoredEvent>>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = eventsById[id]
                    if (set == null) {
                        set = HashSet()
                        eventsById[id] = set
                    }
                    set.add(EventStore.StoredEvent(cursor.getString(1), cursor.getString(2)))
                }
                null
            }
        }
    }

    override fun produce(): Any? {
        when (kind) {
            // Kind 1 returns whatever cleanUp returns; every other kind is treated as a SyncTask
            // owner.
            1 -> return (target as JobRunner).cleanUp()
            else -> {
                val syncTask = target as SyncTask
                // Every active context is rescheduled with the same value 1, and the result is
                // always null.
                for (transportContext in syncTask.eventStore.loadActiveContexts()) {
                    syncTask.scheduler.schedule(transportContext, 1)
                }
                return null
            }
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            17 -> {
                val mainActivity = target as MainActivity
                // A null value counts as a failed initialization, the same as false; only true
                // skips the error handler.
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
                val isPremium = value as Boolean?
                if (isPremium != null) {
                    // Null leaves the current premium flag unchanged.
                    premiumHolder.premium = isPremium
                }
            }

            20 -> {
                val appTopicList = target as AppTopicList
                // A null list is passed to submitList unchanged. The layout manager (orientation 1
                // is vertical) and the adapter are reassigned on every emission.
                val list = value as ArrayList<Nothing>?
                appTopicList.adapter.submitList(list)
                (appTopicList.binding.listView as RecyclerView).layoutManager =
                    LinearLayoutManager(appTopicList, 1, false)
                (appTopicList.binding.listView as RecyclerView).adapter = appTopicList.adapter
            }

            21 -> {
                val fullAppType = target as FullAppType
                val list = value as ArrayList<Nothing>?
                if (list != null) {
                    (fullAppType.binding.stateView as ProgressBar).visibility = View.GONE
                    fullAppType.adapter.submitList(list)
                    (fullAppType.binding.contentView as RecyclerView).adapter = fullAppType.adapter
                }
            }

            23 -> {
                val searchResult = target as SearchResult
                val query = value as String?
                if (query != null) {
                    searchResult.searchQuery = query
                }
            }

            24 -> {
                val shareAppActivity = target as ShareAppActivity
                val resource = value as Resource?
                if (resource != null) {
                    when (resource) {
                        is Resource.Success<*> -> {
                            (shareAppActivity.binding.actionButton as Button).visibility = View.VISIBLE
                            // On success the data is recorded in the shared history, then the
                            // activity returns result code 1 and closes. Empty hides the action
                            // button; every other state keeps it visible for another attempt.
                            val data = resource.data.toString()
                            Log.i("MainActivityModel", data)
                            SharedAppHistory.items.add(data)
                            Toast.makeText(shareAppActivity, "Share App Success !", Toast.LENGTH_LONG).show()
                            shareAppActivity.setResult(1)
                            shareAppActivity.finish()
                        }

                        is Resource.Empty -> {
                            (shareAppActivity.binding.actionButton as Button).visibility = View.GONE
                        }

                        is Resource.Error -> {
                            (shareAppActivity.binding.actionButton as Button).visibility = View.VISIBLE
                            Toast.makeText(
                                shareAppActivity,
                                "Share Failed, please check your network and reshare again",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        else -> {
                            (shareAppActivity.binding.actionButton as Button).visibility = View.VISIBLE
                        }
                    }
                }
            }

            25 -> {
                val boardActivity = target as BoardActivity
                val result = value as Result?
                if (result != null) {
                    when (result) {
                        is Result.Loading -> boardActivity.getLoading()

                        is Result.Empty -> boardActivity.getLoading()

                        is Result.Success<*> -> {
                            val rankers = result.data as List<Nothing>
                            (boardActivity.binding.e as TextView).visibility = View.GONE
                            (boardActivity.binding.i as RecyclerView).visibility = View.VISIBLE
                            (boardActivity.binding.g as ProgressBar).visibility = View.GONE
                            (boardActivity.binding.f as TextView).visibility = View.GONE
                            // A new adapter replaces the old one on every Success emission.
                            // Loading and Empty both show the loading state, and a null result
                            // changes nothing.
                            boardActivity.adapter = LeaderboardAdapter()
                            boardActivity.adapter.submitList(rankers)
                            val rankerList = boardActivity.binding.i as RecyclerView
                            rankerList.adapter = boardActivity.adapter
                        }

                        is Result.Failure -> {
                            (boardActivity.binding.e as TextView).visibility = View.GONE
                            (boardActivity.binding.i as RecyclerView).visibility = View.GONE
                            (boardActivity.binding.g as ProgressBar).visibility = View.GONE
                            (boardActivity.binding.f as TextView).visibility = View.VISIBLE
                        }

                        is Result.Cancelled -> {
                            (boardActivity.binding.e as TextView).visibility = View.VISIBLE
                            (boardActivity.binding.i as RecyclerView).visibility = View.GONE
                            (boardActivity.binding.g as ProgressBar).visibility = View.GONE
                            (boardActivity.binding.f as TextView).visibility = View.GONE
                        }

                        else -> {
                        }
                    }
                }
            }

            else -> {
                // Kind 26 and any kind not matched above end up here.
                val checkInActivity = target as CheckInActivity
                val result = value as Result?
                when (result) {
                    is Result.Loading -> checkInActivity.showLoading()

                    is Result.Empty -> checkInActivity.showLoading()

                    is Result.Success<*> -> {
                        val history = result.data as CheckHistory
                        val lastCheckTime = history.lastCheckTime
                        // Already checked in when the last check falls on the current calendar day
                        var checkedToday = true
                        // A missing last check time counts as not checked in today.
                        if (lastCheckTime != null) {
                            val now = Timestamp.now()
                            val date = lastCheckTime.toDate()
                            val currentDate = now.toDate()
                            // Year, month and day come from the deprecated Date getters, which use
                            // the device's local time zone. A check at 23:50 followed by a look at
                            // 00:10 the next local day counts as not checked in.
                            if (date.year != currentDate.year || date.month != currentDate.month ||
                                date.date != currentDate.date
                            ) {
                                checkedToday = false
                            }
                        } else {
                            checkedToday = false
                        }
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
                        // The exception's full toString text must equal one of the two strings
                        // exactly. Any other failure leaves the screen as it is.
                        val message = result.exception.toString()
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
                            // For "Update failed", the check-in view is shown again using the
                            // history carried in the failure's extra.
                            checkInActivity.showCheckIn(result.extra as CheckHistory)
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Kinds 7 and 8 have their own branches; every other kind is handled as a
     * FirebaseAuthCredentialsProvider owner.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            7 -> AndroidAppCheckTokenProvider.d(target as AndroidAppCheckTokenProvider, provider)
            8 -> AndroidAuthTokenProvider.a(target as AndroidAuthTokenProvider, provider)
            else -> FirebaseAuthCredentialsProvider.b(target as FirebaseAuthCredentialsProvider, provider)
        }
    }

    /**
     * This overload ignores kind and always treats target as a FetchResponse and result as a
     * ConfigContainer.
     */
    override fun then(result: Any?): Task<Any?> {
        return ConfigFetchHandler.d(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer)
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            9 -> FirebaseFirestore.a(target as FirebaseFirestore, task)
            10 -> Query.b(target as Query, task)
            11 -> Transaction.a(target as Transaction, task)
            13 -> com.google.firebase.firestore.core.Transaction.b(
                target as com.google.firebase.firestore.core.Transaction,
                task
            )
            // Kinds not matched above are treated as a Task owner (kind 15).
            14 -> AsyncQueue.a(target as TaskCompletionSource<*>, task)
            else -> FirebaseRemoteConfig.h(target as Task<*>, task)
        }
    }
}
