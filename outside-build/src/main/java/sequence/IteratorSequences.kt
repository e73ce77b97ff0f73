package sequence

public fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence: Sequence<T> = object : Sequence<T> {
        override fun iterator(): Iterator<T> = this@asSequence
    }
    // constrainOnce makes a second iteration throw, because this single iterator cannot be
    // restarted.
    return sequence.constrainOnce() // support one time use only
}
