/*
 * Loads the Games tab's rows as soon as the view model is created and publishes each row into its
 * own LiveData. Every request is enqueued on the API's search service and answered through a
 * callback made by answer, which sends a body to one handler and any failure to another. The
 * recommendation searches share one array and one counter, so their row is published once, after
 * the last search has answered.
 */
package com.torrovo.alrotra.ui.game

import android.app.Application
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import alrotra.ApiClient
import app.model.Resource
import app.model.TopAppList
import app.models.RecommendItem
import com.torrovo.alrotra.studiotech.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Games tab's rows from the app-data API: the top kids apps (category FAMILY), one
 * recommendation per entry of recommend_game (a search), and the top games (category GAME).
 */
class GameViewModel(application: Application) : AndroidViewModel(application) {
    val topKids = MutableLiveData<TopAppList>()
    val recommendations = MutableLiveData<ArrayList<RecommendItem>>()
    val topGames = MutableLiveData<Resource>()

    private val service = ApiClient.getInstance("https://api-server.example").searchService
    /**
     * The first locale of the system configuration supplies the country and language sent with
     * every request.
     */
    private val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!

    init {
        service.getAppsByCategory("FAMILY", 20, locale.country, locale.language).enqueue(answer { topKids.value = it })
        service.getAppsByCategory("GAME", 30, locale.country, locale.language).enqueue(
            answer({ topGames.value = Resource.Error(it) }) { topGames.value = Resource.Success(it.result) })
        val terms = application.resources.getStringArray(R.array.recommend_game)
        // The slots are indexed like terms, so the row keeps the order of recommend_game whatever
        // order the searches answer in: with three terms and the second failing, the row holds the
        // first and the third.
        val rows = arrayOfNulls<RecommendItem>(terms.size)
        var answered = 0
        // The row is published once, when every search has answered; a failed one is left out.
        fun publish() { if (++answered == terms.size) recommendations.value = ArrayList(rows.filterNotNull()) }
        terms.forEachIndexed { index, term ->
            service.searchApps(term, 10, locale.country, locale.language).enqueue(answer({ publish() }) { found ->
                rows[index] = RecommendItem(term, found.result)
                publish()
            })
        }
    }

    /**
     * A body goes to done; a null body or a transport error goes to failed, which by default does
     * nothing, so topKids stays unset on failure.
     */
    private fun answer(failed: (Exception) -> Unit = {}, done: (TopAppList) -> Unit) = object : Callback<TopAppList> {
        override fun onResponse(call: Call<TopAppList>, response: Response<TopAppList>) {
            response.body()?.let(done) ?: failed(Exception(response.message()))
        }

        override fun onFailure(call: Call<TopAppList>, t: Throwable) = failed(Exception(t))
    }
}
