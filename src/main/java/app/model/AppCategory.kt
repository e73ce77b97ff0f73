/*
 * Groups a list of app summaries under a title and real_title.
 */
package app.model

import java.util.ArrayList

data class AppCategory (
    val title : String,
    val real_title : String,
    val list : ArrayList<AppSummaryItem>
)
