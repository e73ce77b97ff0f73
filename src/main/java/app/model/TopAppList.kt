/*
 * Gson maps the JSON results array into result, a list of top apps.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class TopAppList(@SerializedName("results") val result: ArrayList<TopAppItem>)
