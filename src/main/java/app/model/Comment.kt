/*
 * One comment: its author fields userid, name and icon, its content and date.
 */
package app.model

import java.util.Date

data class Comment (
    val userid : String,
    val name : String,
    val icon : String,
    val content : String,
    val date: Date
)
