/*
 * Reads the first system locale once, at construction, and exposes its country and language as Any
 * for the app-data API.
 */
package device

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat

/** The device's locale as the app-data API takes it: the country and the language. */
class DeviceInfo {
    private val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!
    val userLocation: Any = locale.country
    val deviceDetail: Any = locale.language
}
