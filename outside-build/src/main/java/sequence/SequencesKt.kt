package sequence

/** Returns a sequence from the given iterator. */
public fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence {this}.constrainOnce()
