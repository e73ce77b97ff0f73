/*
 * Keeps one process-wide mutable list of search strings, shared by reference.
 */
package alrotra

object SearchHistory {
    @JvmField val history: MutableList<String> = mutableListOf()
}
