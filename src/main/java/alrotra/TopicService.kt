package alrotra

import app.model.TopicItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TopicService {
    /**
     * Uses the same path as getApp in GooglePlaySearch, but the body is parsed into TopicItem.
     */
    @GET("/api/apps/{id}")
    fun getTopic(
        @Path("id") topicId: String,
        @Query("country") country: String,
        @Query("lang") lang: String
    ): Call<TopicItem>
}
