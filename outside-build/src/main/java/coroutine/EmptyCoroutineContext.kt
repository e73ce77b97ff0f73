/*
 * The empty context: lookups give null, fold gives the initial value back, plus gives its
 * argument, and minusKey gives itself.
 */
package coroutine

import coroutine.CoroutineContext.Element
import coroutine.CoroutineContext.Key
import java.io.Serializable

/**
 * An empty coroutine context.
 */
public object EmptyCoroutineContext : CoroutineContext, Serializable {
    /**
     * Deserialization returns this singleton, so identity checks such as `===
     * EmptyCoroutineContext` still match.
     */
    private fun readResolve(): Any = EmptyCoroutineContext

    public override fun <E : Element> get(key: Key<E>): E? = null
    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: Key<*>): CoroutineContext = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
