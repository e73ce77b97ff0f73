package reflect

/**
 * A callable element with its parameters, return type and visibility.
 */
public interface KCallable<out R> : KAnnotatedElement {
    /**
     * Arguments are positional, unlike callBy, which takes a map.
     */
    public fun call(vararg args: Any?): R

    public fun callBy(args: Map<Any, Any?>): R

    public val parameters: List<Any>

    public val returnType: KType

    public val typeParameters: List<Any>

    /**
     * Nullable, so callers must handle a callable with no KVisibility.
     */
    public val visibility: KVisibility?

    public val isAbstract: Boolean
    public val isFinal: Boolean
    public val isOpen: Boolean
}
