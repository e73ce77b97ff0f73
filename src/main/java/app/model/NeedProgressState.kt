/*
 * Holds one mutable, nullable flag, isNeed, which starts false unless given.
 */
package app.model

data class NeedProgressState(
    var isNeed: Boolean? = false
)
