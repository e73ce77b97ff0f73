package app.ranges

/**
 * A range of values of type `Int`.
 */
class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1)
{
    fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * Checks if the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds, e.g. 5..1 equals 1..0; hashCode gives them
     * all -1 to match.
     */
    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {
        @JvmField
        val placeholder: IntRange? = null

        @JvmField
        val EMPTY: IntRange = IntRange(1, 0)

    }
}
