package app.ranges

import app.collections.LongIterator
import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Long`.
 * @property step the number by which the value is incremented on each step.
 */
class LongProgressionIterator(first: Long, last: Long, val step: Long) : LongIterator() {
    private var next = first
    private var finish: Long = 0
    private var hasNext: Boolean = false
    init
    {
        finish = last
        // An empty progression starts at finish with hasNext false, so nextLong throws at once.
        hasNext = if (step > 0) first <= last else first >= last
        next = if (hasNext) first else finish
    }

    override fun hasNext() = hasNext

    override fun nextLong(): Long
    {
        val value = next
        // Stops on equality with finish, not on passing it, so stepping never overflows past last
        // near Long.MAX_VALUE. last must be aligned to step.
        if (value == finish) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
