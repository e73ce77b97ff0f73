/*
 * Sealed, so a when over Success, Error and Empty needs no else branch.
 */
package model

/** A screen's data: loaded, failed with a message, or empty. */
sealed class UiState<out T> {
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
    object Empty : UiState<Nothing>()
}
