package coroutine

/**
 * Adds [element] to the accumulated context, replacing any element with the same key.
 */
internal object CombineOp : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext{

    override fun invoke(
        acc: CoroutineContext,
        element: CoroutineContext.Element
    ): CoroutineContext{
        val removed = acc.minusKey(element.key)
        // If the only element was replaced, nothing is left to combine with, so the new element
        // stands alone.
        val newCtx = if (removed === EmptyCoroutineContext) element else {
            // make sure interceptor is always last in the context (and thus is fast to get when present)
            val interceptor = removed[ContinuationInterceptor.InterceptorKey]
            if (interceptor == null) {
                CombinedContext(removed, element)
            } else {
                // The interceptor is taken out and added back last, so it always stays the
                // outermost entry.
                val left = removed.minusKey(ContinuationInterceptor.InterceptorKey)
                // If only the interceptor remained, the new element is paired directly with it.
                if (left === EmptyCoroutineContext) {
                    CombinedContext(element, interceptor)
                } else {
                    CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
        return newCtx
    }
}
