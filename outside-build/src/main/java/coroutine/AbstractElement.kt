package coroutine

import coroutine.CoroutineContext.Element
import coroutine.CoroutineContext.Key

/**
 * Base class for context elements that are identified by a fixed [key].
 */
public abstract class AbstractElement(public override val key: Key<*>) : Element
