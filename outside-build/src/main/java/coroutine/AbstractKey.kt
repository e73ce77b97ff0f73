package coroutine

import coroutine.CoroutineContext.Element
import coroutine.CoroutineContext.Key

/**
 * Base class for keys of elements that are subtypes of an element with [baseKey].
 * [topmostKey] always points at the outermost base key.
 */
public abstract class AbstractKey<B : Element, E : B>(
        baseKey: Key<B>,
        public val safeCast: (element: Element) -> E
) : Key<E> {
    /**
     * Each key records the outermost base key, so keys nested at any depth share one top key.
     */
    public val topmostKey: Key<*> = if (baseKey is AbstractKey<*, *>) baseKey.topmostKey else baseKey
}
