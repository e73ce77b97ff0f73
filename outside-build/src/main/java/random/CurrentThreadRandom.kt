/*
 * Supplies each call from the calling thread's own ThreadLocalRandom, so threads never share a
 * generator.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * [BaseRandom] backed by [ThreadLocalRandom.current].
 */
internal class CurrentThreadRandom : BaseRandom() {
    override fun impl(): Random = ThreadLocalRandom.current()

    /**
     * The from bound is inclusive and until is exclusive.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
