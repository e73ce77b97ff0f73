package app.types

/**
 * The type with only one value: the Unit object.
 */
public object Unit {
	/**
	 * Prints the same text as Kotlin's own Unit.
	 */
	override fun toString() = "kotlin.Unit"
}
