/*
 * Gson maps the JSON results array into result, a list of app summaries.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class AppList(
    @SerializedName("results")
    val result : ArrayList<AppSummaryItem>
)
