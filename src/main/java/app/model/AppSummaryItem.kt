/*
 * Gson fills one app summary; rate takes the scoreText string and rateFloat the numeric score,
 * keeping both rating forms.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AppSummaryItem(
    @SerializedName("title") val title: String,
    @SerializedName("appId") val appId: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("summary") val summary: String,
    @SerializedName("scoreText") val rate: String,
    @SerializedName("score") val rateFloat: Float
)
