/*
 * Holds a game's title, des, appid and image as plain strings.
 */
package app.model

data class GameItem(
    val title: String,
    val des: String,
    val appid: String,
    val image: String
)
