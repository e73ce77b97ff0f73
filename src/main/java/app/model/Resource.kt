/*
 * Describes a load's state: idle, failed with an exception, succeeded with data, or empty.
 */
package app.model

sealed class Resource {
    object Idle: Resource()
    data class Error(val error: Exception) : Resource()
    data class Success<out R>(val data:R) : Resource()
    object Empty : Resource()

}
