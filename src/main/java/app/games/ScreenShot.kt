/*
 * Holds one screenshot entry, a numeric id and an image string, as Gson fills it from JSON.
 */
package app.games

import com.google.gson.annotations.SerializedName

class ScreenShot {
    @SerializedName("id")
    var screenshotId: Number? = 0
    @SerializedName("image")
    var image: String? = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenShot) return false
        // Number comparison goes through equals, so an Int 1 and a Double 1.0 count as different
        // ids.
        if (screenshotId != other.screenshotId) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Combines the id hash times 31 with the image hash, treating null as 0; an id hash of 2 and a
     * null image give 62.
     */
    override fun hashCode(): Int {
        var result = screenshotId?.hashCode() ?: 0
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScreenShot(id=$screenshotId, image=$image)"
    }
}
