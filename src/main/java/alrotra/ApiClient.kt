/*
 * Builds one Retrofit instance over an OkHttp client that adds a header interceptor and has
 * 25-second timeouts, and creates the search and topic services from it. getInstance hands out one
 * shared ApiClient.
 */
package alrotra

import alrotra.network.HeaderInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiClient(apiKey: String) {

    val retrofit: Retrofit

    val searchService: GooglePlaySearch
    val topicService: TopicService

    init {
        // The base URL comes from the "api.url" system property, with a default used when it is
        // unset.
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("api.url", "https://backend.example"))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(HeaderInterceptor())
                    .connectTimeout(25, TimeUnit.SECONDS)
                    .readTimeout(25, TimeUnit.SECONDS)
                    .writeTimeout(25, TimeUnit.SECONDS)
                    .callTimeout(25, TimeUnit.SECONDS)
                    .build()
            )
            .build()

        searchService = retrofit.create(GooglePlaySearch::class.java)
        topicService = retrofit.create(TopicService::class.java)
    }

    companion object FACTORY {
        @Volatile
        var instance: ApiClient? = null

        /**
         * Double-checked locking: the volatile read skips the lock once a client exists, and the
         * recheck inside synchronized stops two first callers from each building one. After
         * creation, the apiKey of later calls makes no difference.
         */
        fun getInstance(apiKey: String) =
            instance ?: synchronized(this) {
                instance ?: ApiClient(apiKey).also { instance = it }
            }
    }
}
