/*
 * Copies a collection into arrays. Each copy allocates from the reported size but follows the
 * iterator, so a collection that changes size during the copy still yields exactly the elements
 * iterated. The first overload builds a fresh Object array. The second fills the caller's typed
 * array when it fits; otherwise it reflectively creates one of the same component type.
 */
package app.collect

/**
 * Zero-length array shared by every empty result, so empty copies allocate nothing.
 */
private val EMPTY = arrayOfNulls<Any>(0)

/**
 * Default implementation of [MutableCollection.toArray] for a collection.
 */
@PublishedApi
internal fun Collection<*>.toArrayImpl(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY
    val iterator = this.iterator()
    if (!iterator.hasNext()) return EMPTY
    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Grows by about half: index 10 gives (31 ushr 1) = 15. When the 32-bit product wraps
            // so far that newSize is not above index, the size is capped at Int.MAX_VALUE - 2, or
            // fails if already there.
            var newSize = (index * 3 + 1).ushr(1)
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            // The iterator ran out before size elements, so the array is trimmed to the count
            // actually copied.
            if (!iterator.hasNext()) return result.copyOf(index)
        }
    }
}

/**
 * Default implementation of [MutableCollection.toArray] for a collection.
 */
@PublishedApi
internal fun <T> Collection<*>.toArrayImpl(array: Array<T?>): Array<T?> {
    val size = size
    if (size == 0) {
        // A null right after the last element marks the end; with no elements that is slot 0.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // newInstance keeps the runtime component type, so the returned array stays castable to the
    // caller's element type.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(
        array.javaClass.componentType,
        size
    ) as Array<T?>
    var index = 0
    while (true) {
        result[index++] = iterator.next() as T?
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (index * 3 + 1).ushr(1)
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                return if (result === array) {
                    // Nulls the slot just past the copied elements in the caller's array; index <
                    // result.size guarantees that slot exists.
                    array[index] = null
                    array
                } else {
                    result.copyOf(index)
                }
            }
        }
    }
}
