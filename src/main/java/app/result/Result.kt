package app.result

/** A sealed class to represent the result of an operation. */
sealed class Result<out T> {
    /** Represents a success with the resulting value. */
    data class Success<out T>(val data: T) : Result<T>()

    /** Represents a failure with its exception and optional extra data. */
    data class Failure(val exception: Exception, val extra: Any? = null) : Result<Nothing>()

    /** Represents a cancellation. */
    object Cancelled : Result<Nothing>()

    /**
     * Loading and Empty hold no value; as Result<Nothing> they fit any Result<T>.
     */
    object Loading : Result<Nothing>()

    object Empty : Result<Nothing>()
}
