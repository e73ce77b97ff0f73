/*
 * Declares calls to the apps endpoint: text search, single app details, a collection listing,
 * similar apps and a category listing. Each is scoped by country and language and returns a Call
 * that the caller must execute or enqueue.
 */
package alrotra

import app.model.AppList
import app.model.GameDetail
import app.model.TopAppList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GooglePlaySearch {
    /**
     * searchApps, getCollection and getAppsByCategory share this path and differ only in which
     * query parameter is sent: q, collection or category.
     */
    @GET("/api/apps/")
    fun searchApps(
        @Query("q") query: String,
        @Query("num") num: Int?,  // optional
        @Query("country") country: String,
        @Query("lang") lang: String
    ): Call<TopAppList>

    @GET("/api/apps/{id}")
    fun getApp(
        @Path("id") appId: String,
        @Query("country") country: String,
        @Query("lang") lang: String
    ): Call<GameDetail>

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so num = null sends
     * no count.
     */
    @GET("/api/apps/")
    fun getCollection(
        @Query("collection") collection: String,
        @Query("num") num: Int?,
        @Query("country") country: String,
        @Query("lang") lang: String
    ): Call<AppList>

    @GET("/api/apps/{id}/similar")
    fun getSimilarApps(
        @Path("id") appId: String,
        @Query("num") num: Int?,  // optional
        @Query("country") country: String,
        @Query("lang") lang: String
    ): Call<TopAppList>

    @GET("/api/apps/")
    fun getAppsByCategory(
        @Query("category") genre: String,
        @Query("num") num: Int?,  // optional
        @Query("country") country: String,
        @Query("lang") lang: String
    ): Call<TopAppList>

}
