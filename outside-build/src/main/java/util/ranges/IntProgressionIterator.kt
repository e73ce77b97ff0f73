package util.ranges

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
internal class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    private val last = last

    /**
     * Empty when first is already past last in the step's direction, e.g. first 5, last 1, step 1.
     */
    private var hasNextValue = if (step > 0) first <= last else first >= last

    private var next = if (hasNextValue) first else last

    override fun hasNext(): Boolean = hasNextValue

    override fun nextInt(): Int {
        val value = next
        // Stopping at last instead of stepping past it keeps next from overflowing near
        // Int.MAX_VALUE. This relies on last being reachable from first in whole steps, e.g. 1, 3,
        // 5, 7 with step 2.
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        }
        else {
            next += step
        }
        return value
    }
}
