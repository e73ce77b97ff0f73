/*
 * Represents a three-part version packed into one Int so that ordering, equality and hashing all
 * compare that single number.
 */
package app.types

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
	/**
	 * For example 1.6.0 packs to 65536 + 1536 + 0 = 67072.
	 */
	val packed: Int = (major shl 16) + (minor shl 8) + patch

	init {
		require(major in 0..255 && minor in 0..255 && patch in 0..255) {
			"Version components are out of range: $major.$minor.$patch"
		}
	}

	override fun compareTo(other: Version) = packed - other.packed

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		val otherVersion = other as? Version ?: return false
		return packed == otherVersion.packed
	}

	override fun hashCode() = packed

	override fun toString() = "$major.$minor.$patch"

	companion object {
		val BASELINE = Version(1, 6, 0)
	}
}
