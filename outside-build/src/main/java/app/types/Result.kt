package app.types

import java.io.Serializable

class Result<out T> : Serializable {

	/**
	 * Takes Any? so it can be applied directly to a raw stored value, not only to a Failure.
	 */
	companion object {
		/**
		 * Returns the exception held by [value] if it is a [Failure], or `null` otherwise.
		 */
		@JvmStatic
		public fun exceptionOrNull(value: Any?): Throwable? =
			when (value) {
				is Failure -> value.exception
				else -> null
			}
	}

	class Failure(
		val exception: Throwable
	) : Serializable {
		/**
		 * Two failures are equal only when their exceptions are equal.
		 */
		override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
		override fun hashCode(): Int = exception.hashCode()
		override fun toString(): String = "Failure($exception)"
	}
}
