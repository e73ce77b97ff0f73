/*
 * Wraps a list of link strings in one value.
 */
package app.model

import java.util.ArrayList

data class AppLinks (
    val link : ArrayList<String>
)
