package random

import java.util.Random

abstract class StandardRandom : RandomBase() {
    // Takes the top bitCount bits; the mask yields 0 when bitCount is 0
    override fun nextBits(bitCount: Int): Int {
        // With bitCount 5 the value shifts right by 27, leaving 0..31.
        return getRandom().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
    }

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextLong(): Long = getRandom().nextLong()

    abstract fun getRandom(): Random
}
