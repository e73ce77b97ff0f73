package random

import java.util.Random

/**
 * [BaseRandom] that keeps one [Random] per thread.
 */
internal class DefaultRandom : BaseRandom() {
    private val implStorage = ImplStorage()

    override fun impl(): Random = implStorage.get()

    /**
     * Each thread creates its own Random on first use, so threads never share one.
     */
    private class ImplStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
