/*
 * An app entry with a ready Drawable icon, package name, source, name and size.
 */
package app.model

import android.graphics.drawable.Drawable

data class MyAppItem(
    val icon: Drawable,
    val packageName: String,
    val source: String,
    val name: String,
    val size: String
)
