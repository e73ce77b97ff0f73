/*
 * Gson model for the devId and url JSON fields of a developer.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Developer(
    @SerializedName("devId")
    val devId: String,
    @SerializedName("url")
    val url: String
)
