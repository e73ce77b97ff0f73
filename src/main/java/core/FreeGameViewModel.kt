/*
 * Talks to the free-to-play games API through Retrofit with Gson. Both requests post their outcome
 * into the single uiEvents LiveData, so an observer sees whichever answered last and tells them
 * apart by the type held in Success.
 */
package core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.games.FreeGameDetail
import app.games.PlatformGame
import app.games.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The free-to-play games API (base URL from the setting freegames.url): the games list and one
 * game's detail, published as Result values in [uiEvents].
 */
class FreeGameViewModel : ViewModel() {
    interface FreeGameService {
        @GET("games")
        fun games(): Call<List<PlatformGame>>

        @GET("game")
        fun game(@Query("id") id: String): Call<FreeGameDetail>
    }

    val uiEvents = MutableLiveData<Result<Any>>()

    /**
     * Retrofit requires the base URL to end in a slash, so any value set for freegames.url must
     * keep that slash.
     */
    private val service = Retrofit.Builder()
        .baseUrl(System.getProperty("freegames.url", "https://freegames.example/api/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(FreeGameService::class.java)

    fun loadGames() = service.games().enqueue(publish())

    fun loadGame(id: String) = service.game(id).enqueue(publish())

    private fun <T : Any> publish() = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A null body, as on a non-2xx answer, becomes a Failure that names the status, for
            // example "HTTP 404".
            uiEvents.value = response.body()?.let { Result.Success(it) }
                ?: Result.Failure(Exception("HTTP " + response.code()))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            uiEvents.value = Result.Failure(Exception(t))
        }
    }
}
