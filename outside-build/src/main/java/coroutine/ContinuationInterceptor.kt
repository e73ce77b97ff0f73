package coroutine

import coroutine.CoroutineContext.Element
import coroutine.CoroutineContext.Key

/**
 * Context element that intercepts coroutine continuations.
 */
public interface ContinuationInterceptor : Element {
    /**
     * The key that defines *the* context interceptor.
     */
    companion object InterceptorKey : Key<ContinuationInterceptor>

    /**
     * Returns a wrapper continuation for the given [continuation].
     */
    public fun <T> interceptContinuation(continuation: CctTransportBackend<T>): CctTransportBackend<T>

    /**
     * Releases a continuation previously returned by [interceptContinuation].
     */
    public fun releaseContinuation(continuation: CctTransportBackend<*>)
}
