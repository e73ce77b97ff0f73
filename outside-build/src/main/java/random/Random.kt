/*
 * Produces random Ints from two primitives that subclasses supply: a full 32-bit nextInt and
 * nextBits for a number of low bits. nextInt(from, until) builds a value in a half-open range from
 * them, using a bit count when the span is a power of two, rejection sampling otherwise, and plain
 * redrawing when the span overflows Int. Default is a serializable singleton that forwards all
 * three calls to a platform generator.
 */
package random

import java.io.Serializable
import platform.RandomProvider

abstract class Random {

    abstract fun nextInt(): Int

    abstract fun nextBits(bitCount: Int): Int

    open fun nextInt(from: Int, until: Int): Int {
        if (until <= from) {
            // For example, nextInt(5, 5) throws because until is exclusive.
            throw IllegalArgumentException("Random range is empty: [$from, $until).")
        }

        val n = until - from

        // n is negative when until - from overflows Int. Int.MIN_VALUE stands for a span of 2^31,
        // which is still a power of two.
        if (n > 0 || n == Int.MIN_VALUE) {
            if ((n and -n) == n) { // n is power of 2
                // For example, n = 8 has 28 leading zeros, so bitCount is 3 and the values are
                // 0..7.
                val bitCount = 31 - n.countLeadingZeroBits()
                return from + nextBits(bitCount)
            }

            var v: Int
            do {
                // ushr(1) gives a non-negative 31-bit value. A value in the last partial block of
                // size n makes the sum overflow to negative and is drawn again, so every remainder
                // is equally likely.
                v = nextInt().ushr(1)
                val r = v % n
            } while (v - r + (n - 1) < 0)

            return from + (v % n)
        }

        // The range does not fit into an Int: draw until a value falls inside it
        while (true) {
            // For example, from = -2 and until = Int.MAX_VALUE give n = Int.MIN_VALUE + 1, so
            // whole Ints are drawn until one lands inside.
            val r = nextInt()
            if (from <= r && r < until) {
                return r
            }
        }
    }

    /**
     * Default instance. Delegates to the platform-provided random and deserializes
     * back to this same instance.
     */
    companion object Default : Random(), Serializable {

        private val platformRandom: Random = RandomProvider.instance.defaultRandom()

        override fun nextBits(bitCount: Int) = platformRandom.nextBits(bitCount)

        override fun nextInt(): Int = platformRandom.nextInt()

        /**
         * The range method is forwarded too, so Default uses the platform's own bounded logic
         * rather than the algorithm above.
         */
        override fun nextInt(from: Int, until: Int): Int = platformRandom.nextInt(from, until)

        /**
         * A stream holds Serialized in place of this object, and reading it back gives Default, so
         * only one instance exists.
         */
        private fun writeReplace(): Any = Serialized

        object Serialized : Serializable {
            private fun readResolve(): Any = Default
        }
    }

}
