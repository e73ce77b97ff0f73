package app.model

/**
 * Mutable and nullable despite the false default, so check for null.
 */
data class need_progress(
    var isNeed: Boolean? = false
)
