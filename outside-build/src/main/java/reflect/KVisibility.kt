package reflect

/**
 * Visibility levels of a callable.
 */
public enum class KVisibility {
    /**
     * Declaration order fixes ordinal values, so reordering changes them.
     */
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE,
}
