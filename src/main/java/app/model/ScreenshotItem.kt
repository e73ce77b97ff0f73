/*
 * Wraps one screenshot string so lists can hold screenshots as items.
 */
package app.model

data class ScreenshotItem(
    val screenshot: String
)
