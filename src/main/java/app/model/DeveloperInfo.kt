/*
 * Gson wrapper that maps the apps JSON array to the developerApps list.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class DeveloperInfo(
        @SerializedName("apps")
        val developerApps: List<DeveloperApp>
)
