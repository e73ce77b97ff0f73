/*
 * Holds one game's details as Gson parses them from JSON, with each property bound to its JSON key
 * through @SerializedName.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Some properties differ from their keys: headerImage fills image, scoreText fills rate,
 * minInstalls fills install.
 */
data class GameDetail (
    @SerializedName("title")
    val title : String,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("description")
    val description : String,
    @SerializedName("headerImage")
    val image: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("scoreText")
    val rate: String,
    @SerializedName("minInstalls")
    val install: Long,
    @SerializedName("screenshots")
    var screenshots: ArrayList<String>,
    @SerializedName("developer")
    val developer: Developer
)
