/*
 * Gson fills name from title and rate from scoreText; link has no annotation, so its key is link.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TopicItem(
    @SerializedName("icon") val icon: String,
    @SerializedName("title") val name: String,
    @SerializedName("scoreText") val rate: String,
    val link: String
)
