/*
 * Gson model for one app in a developer's app list, linking back to its Developer.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The developer, priceText and free fields have no defaults, so Kotlin callers must supply them;
 * score is a Number, so whole and fractional values both fit.
 */
data class DeveloperApp(
    @SerializedName("url")
    val url: String? = "",
    @SerializedName("appId")
    val appId: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("summary")
    val summary: String? = "",
    @SerializedName("developer")
    val developer: Developer,
    @SerializedName("icon")
    val icon: String? = "",
    @SerializedName("score")
    val score: Number? = 0,
    @SerializedName("scoreText")
    val scoreText: String? = "",
    @SerializedName("priceText")
    val priceText: String,
    @SerializedName("free")
    val free: Boolean
)
