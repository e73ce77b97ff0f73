/*
 * Fetches the TOP_FREE collection for the system locale's country and language and returns its
 * items.
 */
package repository

import alrotra.ApiClient
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import app.model.AppSummaryItem

/** Where the Home screen's recommended apps come from: the API server's top free collection. */
object AppRepository {

    /** Blocks on the request, so callers run it off the main thread. */
    fun fetchRecommendApps(): List<AppSummaryItem> {
        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!
        // A network failure throws out of execute(), while an answer without a body gives an empty
        // list.
        return ApiClient.FACTORY.getInstance("https://api-server.example").searchService
            .getCollection("TOP_FREE", null, locale.country, locale.language)
            .execute().body()?.result ?: emptyList()
    }
}
