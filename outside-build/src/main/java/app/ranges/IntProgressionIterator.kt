package app.ranges

import app.collections.IntIterator
import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    private var next = first
    private var finish: Int = 0
    private var hasNext: Boolean = false
    init
    {
        finish = last
        // An empty progression starts at finish with hasNext false, so nextInt throws at once.
        hasNext = if (step > 0) first <= last else first >= last
        next = if (hasNext) first else finish
    }

    override fun hasNext() = hasNext

    override fun nextInt(): Int
    {
        val value = next
        // Stops on equality with finish, not on passing it, so stepping never overflows past last.
        // last must be reachable from first: 1, 7, step 3 yields 1, 4, 7.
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
