package app.model

import android.graphics.drawable.Drawable

/**
 * Equality includes the Drawable, which compares by reference, so rebuilt entries differ.
 */
data class each_my_app(
    val icon: Drawable,
    val packageName: String,
    val source: String,
    val name: String,
    val size: String
)
