package sequence

/**
 * A sequence that skips the first [count] values of the wrapped [sequence] and returns the rest.
 */
internal class DropSequence<T>(
        private val sequence: Sequence<T>,
        private val count: Int
) : Sequence<T>, DropTakeSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /** Adds [n] to the skipped count; nests instead when the sum overflows. */
    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        // The sum overflows past Int.MAX_VALUE to a negative value, so wrap this sequence and skip
        // n more rather than storing a count the init check would reject.
        return if (newCount < 0) DropSequence(this, n) else DropSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()

        private var left = count

        // Skipping is lazy: the wrapped iterator only advances on the first hasNext() or next()
        // call.
        private fun skipRemaining() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            skipRemaining()
            return iterator.hasNext()
        }
        override fun next(): T {
            skipRemaining()
            return iterator.next()
        }
    }
}
