package app.ads

import android.os.Handler
import android.os.Looper

import app.collect.ClassHolder
import app.jobs.ExceptionalCompletion
import app.jobs.JobStates
import app.jobs.StateBox
import app.reflect.TypeHandle
import app.scope.ScopedTask
import app.scope.SelfDescribingContinuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object RuntimeUtils {

	fun simpleNameOf(instance: Any) = instance.javaClass.simpleName
	
	fun identityHexOf(instance: Any) = Integer.toHexString(System.identityHashCode(instance))
	
	/**
	 * Returns the class behind [type], with primitive classes replaced by their boxed counterparts.
	 */
	@Suppress("UNCHECKED_CAST")
	fun <T> javaClassOf(type: TypeHandle<T>): Class<T> {
		// Throws ClassCastException if the handle is not a ClassHolder.
		var clazz: Class<*> = (type as ClassHolder).rawClass()
		if (!clazz.isPrimitive) return clazz as Class<T>
		// A primitive Class never matches a boxed value in isInstance or cast, so it is swapped
		// for its wrapper.
		clazz = when(clazz.name) {
			"byte" -> java.lang.Byte::class.java
			"short" -> java.lang.Short::class.java
			"int" -> java.lang.Integer::class.java
			"long" -> java.lang.Long::class.java
			"float" -> java.lang.Float::class.java
			"double" -> java.lang.Double::class.java
			"char" -> java.lang.Character::class.java
			"boolean" -> java.lang.Boolean::class.java
			"void" -> java.lang.Void::class.java
			else -> clazz
		}
		return clazz as Class<T>
	}
	
	/**
	 * Returns the remainder of this value divided by [right], adding [right] once when that remainder is negative.
	 */
	infix fun Int.positiveModulo(right: Int): Int {
		// Example: -7 positiveModulo 3 gives rem -1, then 2.
		val r = rem(right)
		return if (r >= 0) r else r + right
	}
	
	fun postOnMainThread(runnable: Runnable) {
		// Posting with zero delay queues the runnable even on the main thread, so it runs after
		// the current message.
		Handler(Looper.getMainLooper()).postDelayed(runnable, 0)
	}
	
	/**
	 * Runs [block] with [receiver] and [completion], then completes [completion] with the outcome.
	 * Returns [COROUTINE_SUSPENDED] while no final result is available yet.
	 */
	fun <T, R> runCoroutine(completion: ScopedTask<T>, receiver: R, block: Function2<R, Continuation<T>, Any?>): Any? {
		// A throwing block is wrapped, not rethrown, so the failure still goes through
		// tryComplete.
		val result: Any? = try {
			block.invoke(receiver, completion)
		} catch (e: Throwable) {
			ExceptionalCompletion(e, false, 2)
		}
		if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
		val state = completion.tryComplete(result)
		// A PENDING state means no final result exists yet, so the caller sees a suspension.
		if (state === JobStates.PENDING) return COROUTINE_SUSPENDED
		if (state is ExceptionalCompletion) throw state.cause // throw up the failure
		return if (state is StateBox) state.state else state
	}

	/**
	 * Reads a value of the Long system property [propertyName].
	 *
	 * Returns [defaultValue] if the property is absent. Throws [IllegalStateException] if its value is not a number
	 * or lies outside [minValue]..[maxValue].
	 */
	fun getSystemLong(
		propertyName: String,
		defaultValue: Long,
		minValue: Long = 1L,
		maxValue: Long = Long.MAX_VALUE
	): Long {
		// An absent or unreadable property falls back to defaultValue without any range check.
		val property = getSystemProperty(propertyName) ?: return defaultValue
		val value = property.parseLongOrNull()
		check(value != null) { "System property '$propertyName' has unrecognized value '$property'" }
		check(value in minValue..maxValue) { "System property '$propertyName' should be in range $minValue..$maxValue, but is '$value'" }
		return value
	}

	/**
	 * Reads a value of the Int system property [propertyName], following the same rules as [getSystemLong].
	 */
	fun getSystemInt(
		propertyName: String,
		defaultValue: Int,
		minValue: Int = 1,
		maxValue: Int = Int.MAX_VALUE
	): Int =
		getSystemLong(propertyName, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()

	fun getSystemProperty(propertyName: String): String? {
		return try {
			System.getProperty(propertyName)
		} catch (e: SecurityException) {
			null
		}
	}

	private fun String.parseLongOrNull(): Long? {
		val length = this.length
		if (length == 0) return null
		val start: Int
		val isNegative: Boolean
		var limit: Long
		val firstChar = this[0]
		// '+' and '-' both sort below '0'. A lone sign is rejected.
		if (firstChar < '0') { // Possible leading sign
			if (length == 1) return null
			start = 1
			if (firstChar == '-') {
				isNegative = true
				limit = Long.MIN_VALUE
			} else if (firstChar != '+') {
				return null
			} else {
				isNegative = false
				limit = -Long.MAX_VALUE
			}
		} else {
			start = 0
			isNegative = false
			limit = -Long.MAX_VALUE
		}
		// Digits are accumulated as negatives because Long.MIN_VALUE has one more unit of
		// magnitude than MAX_VALUE, so "-9223372036854775808" parses.
		val ll: Long = Long.MIN_VALUE / 10
		var result = 0L
		var i = start

		while (i < length) {
			val digit = Character.digit(this[i], 10)
			if (digit < 0) return null
			// Below this value, multiplying by 10 would overflow.
			if (result < ll) return null
			result *= 10
			// Rejects the value when result - digit would pass limit.
			if (result < limit + digit) return null
			result -= digit
			i++
		}
		return if (isNegative) result else -result
	}

	fun continuationToString(continuation: Continuation<*>): String {
		if (continuation is SelfDescribingContinuation) return continuation.toString()
		// A continuation's own toString may throw, so the class name is used as a fallback.
		return runCatching { "$continuation@${identityHexOf(continuation)}" }
			.getOrElse { "${continuation.javaClass.name}@${identityHexOf(continuation)}" }
	}
}
