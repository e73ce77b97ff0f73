/*
 * Wraps an outcome as typed data, a failure message, or loading; Nothing lets Fail and Loading fit
 * any Result.
 */
package app.model

sealed class Result<out T : Any>{
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Fail (val exception: String ) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
