package coroutine

import coroutine.CoroutineContext.Element
import coroutine.CoroutineContext.Key

/**
 * Persistent context for the coroutine. It is an indexed set of [Element] instances.
 * Every element in this set has a unique [Key].
 */
public interface CoroutineContext {
    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns a context containing elements from this context and elements from  other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else context.fold(this, CombineOp)

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: Key<*>): CoroutineContext

    /**
     * Key for the elements of [CoroutineContext]. [E] is a type of element with this key.
     */
    public interface Key<E : Element>

    /**
     * An element of the [CoroutineContext]. An element of the coroutine context is a singleton context by itself.
     */
    public interface Element : CoroutineContext{
        /**
         * A key of this coroutine context element.
         */
        public val key: Key<*>

        /**
         * A single element matches only its own key, so the unchecked cast holds whenever the keys
         * are equal.
         */
        public override operator fun <E : Element> get(key: Key<E>): E? =
                @Suppress("UNCHECKED_CAST")
                if (this.key == key) this as E else null

        /**
         * A single element folds once: the operation runs on this element alone.
         */
        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
                operation(initial, this)

        /**
         * Removing this element's own key leaves the empty context, and any other key leaves this
         * element unchanged.
         */
        public override fun minusKey(key: Key<*>): CoroutineContext =
                if (this.key == key) EmptyCoroutineContext else this
    }

}
