package app.ranges

/**
 * A range of values of type `Long`.
 */
class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1)
{
    fun contains(value: Long): Boolean = first <= value && value <= last

    /**
     * Checks if the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
            other is LongRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    /**
     * Each 64-bit bound is folded to 32 bits by xoring its high and low halves. All empty ranges
     * hash to -1 so that equal ranges hash alike.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    companion object {
        /**
         * 1..0 is an empty range.
         */
        val placeholder = LongRange(1, 0)
    }
}
