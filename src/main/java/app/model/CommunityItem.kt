/*
 * One community post: its poster, the app it shares, its id, and upvote kept as a string.
 */
package app.model

import java.util.Date

data class CommunityItem(
    val userid: String,
    val username: String,
    val icon: String,
    val title: String,
    val app_icon: String,
    val app_name: String,
    val app_summary: String,
    val app_link: String,
    val date: Date,
    val id: String,
    val upvote: String
)
