/*
 * Gson fills one top app; rate comes from scoreText, and unlike AppSummaryItem no numeric score is
 * read.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TopAppItem(
    @SerializedName("title") val title: String,
    @SerializedName("appId") val appId: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("scoreText") val rate: String,
    @SerializedName("summary") val summary: String
)
