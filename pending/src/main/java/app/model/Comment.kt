package app.model

import java.util.Date

/**
 * Date is mutable, and data class copy shares the same Date instance.
 */
data class each_comment (
    val userid : String,
    val name : String,
    val icon : String,
    val content : String,
    val date: Date
)
