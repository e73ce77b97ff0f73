/*
 * Produces uniform random Ints and Longs in half-open ranges from subclasses' raw bit sources, and
 * the companion singleton forwards every call to a generator from PlatformRandom. The ranged
 * methods take bits directly for power-of-two spans, use rejection sampling for other spans, and
 * redraw full values when the span overflows.
 */
package random

import java.io.Serializable
import platform.PlatformRandom
import randomutil.boundsErrorMessage
import randomutil.fastLog2

abstract class RandomBase() {

    companion object Default : RandomBase(), Serializable {
        @JvmField
        val defaultRandom: RandomBase = PlatformRandom.implementation.defaultRandom()

        // Serialized as a stateless marker that resolves back to this singleton
        private fun writeReplace(): Any = SerializedRandomHolder

        private object SerializedRandomHolder : Serializable {
            private fun readResolve(): Any = Default
        }

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)

        override fun nextInt(): Int = defaultRandom.nextInt()

        override fun nextInt(from: Int, until: Int): Int = defaultRandom.nextInt(from, until)

        override fun nextLong(): Long = defaultRandom.nextLong()

        override fun nextLong(from: Long, until: Long): Long = defaultRandom.nextLong(from, until)
    }

    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { boundsErrorMessage(from,until) }
        val n = until - from
        // n is until - from; a value of zero or below, other than Int.MIN_VALUE, means the
        // subtraction overflowed, e.g. from = -2, until = Int.MAX_VALUE.
        if (n > 0 || n == Int.MIN_VALUE) {
            var bits: Int
            var `val`: Int

            if ((n and -n) == n) {  // n is a power of 2
                `val` = nextBits(fastLog2(n))
            } else {
                // Retries when bits falls in the incomplete last block of n, which shows up as
                // bits - val + (n - 1) overflowing, so no result is favoured. For n = 3, bits =
                // 2147483646 gives val 0 and overflows, so it is redrawn.
                do {
                    bits = nextInt().ushr(1)
                    `val` = bits % n
                } while (bits - `val` + (n - 1) < 0)
            }
            return from + `val`
        } else {
            // The span is wider than 2^31, so each draw lands in range with probability above one
            // half.
            while (true) {
                val rnd = nextInt()
                if (rnd in from until until) return rnd
            }
        }
    }

    abstract fun nextLong(): Long
    open fun nextLong(from: Long, until: Long): Long {
        require(until > from) {
            boundsErrorMessage(from, until)
        }

        val n = until - from
        if (n > 0) {
            var bits: Long
            var `val`: Long
            // A power-of-two span below 2^32 uses only low bits; a larger one joins high bits from
            // nextBits with a full low Int; exactly 2^32 (nHigh 1) is one full Int.
            if ((n and -n) == n) {  // n is a power of 2
                val nLow = n.toInt()
                val nHigh = (n ushr 32).toInt()
                `val` = if (nLow != 0) {
                    val low = nextBits(fastLog2(nLow)).toLong() and 0xFFFFFFFFL
                    low
                } else if (nHigh != 1) {
                    val high = nextBits(fastLog2(nHigh)).toLong() shl 32
                    val low = nextInt().toLong() and 0xFFFFFFFFL
                    high + low
                } else {
                    val low = nextInt().toLong() and 0xFFFFFFFFL
                    low
                }

            } else {
                do {
                    bits = nextLong().ushr(1)
                    `val` = bits % n
                } while (bits - `val` + (n - 1) < 0L)
            }
            return from + `val`
        } else {
            while (true) {
                val rnd = nextLong()
                if (rnd in from until until) return rnd
            }
        }
    }
}
