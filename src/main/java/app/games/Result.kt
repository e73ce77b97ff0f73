/*
 * Carries an outcome as either Success with non-null data or Failure with an exception; Failure
 * extends Result<Nothing>, which out variance lets stand in for any Result<T>, and the sealed
 * class makes a when over it exhaustive without an else.
 */
package app.games

sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Failure(val exception: Exception) : Result<Nothing>() {
        override fun toString(): String {
            return "Error(exception=$exception)"
        }
    }

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Failure -> "Error[exception=$exception]"
        }
    }
}
