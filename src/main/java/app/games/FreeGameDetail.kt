/*
 * Holds one game's full detail record as Gson fills it from JSON, each property bound to its
 * snake_case key by @SerializedName and left null when the key is missing. The nested requirements
 * object becomes a SystemMiniRequire and the screenshot array becomes a list of ScreenShot, so
 * equality and hashing here depend on those classes' own overrides. equals, hashCode and toString
 * all cover the same fourteen fields. Any field added later has to go into all three for instances
 * to keep behaving as set members or map keys.
 */
package app.games

import com.google.gson.annotations.SerializedName

class FreeGameDetail {
    @SerializedName("id")
    var gameId: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("thumbnail")
    var thumbnail: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("release_date")
    var releaseDate: String? = null
    @SerializedName("short_description")
    var shortDescription: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("game_url")
    var gameUrl: String? = null
    @SerializedName("genre")
    var genre: String? = null
    @SerializedName("platform")
    var platform: String? = null
    @SerializedName("publisher")
    var publisher: String? = null
    @SerializedName("developer")
    var developer: String? = null
    /**
     * Stays null unless the JSON carries a minimum_system_requirements object; comparing it below
     * relies on SystemMiniRequire.equals.
     */
    @SerializedName("minimum_system_requirements")
    var minimumRequirements: SystemMiniRequire? = null
    @SerializedName("screenshots")
    var screenshots: List<ScreenShot>? = null

    /**
     * Compares field by field with Kotlin's null-safe !=, so two nulls match, and the first field
     * that differs returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeGameDetail) return false

        if (gameId != other.gameId) return false
        if (title != other.title) return false
        if (thumbnail != other.thumbnail) return false
        if (status != other.status) return false
        if (releaseDate != other.releaseDate) return false
        if (shortDescription != other.shortDescription) return false
        if (description != other.description) return false
        if (gameUrl != other.gameUrl) return false
        if (genre != other.genre) return false
        if (platform != other.platform) return false
        if (publisher != other.publisher) return false
        if (developer != other.developer) return false
        if (minimumRequirements != other.minimumRequirements) return false
        if (screenshots != other.screenshots) return false

        return true
    }

    /**
     * Adds each field's hash (0 for null) and then multiplies by 31 before the next field, with
     * the last field added but not multiplied; if only gameId is set, with hash 5, the result is 5
     * * 31^13, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = 0
        result = (result + (gameId?.hashCode() ?: 0)) * 31
        result = (result + (title?.hashCode() ?: 0)) * 31
        result = (result + (thumbnail?.hashCode() ?: 0)) * 31
        result = (result + (status?.hashCode() ?: 0)) * 31
        result = (result + (releaseDate?.hashCode() ?: 0)) * 31
        result = (result + (shortDescription?.hashCode() ?: 0)) * 31
        result = (result + (description?.hashCode() ?: 0)) * 31
        result = (result + (gameUrl?.hashCode() ?: 0)) * 31
        result = (result + (genre?.hashCode() ?: 0)) * 31
        result = (result + (platform?.hashCode() ?: 0)) * 31
        result = (result + (publisher?.hashCode() ?: 0)) * 31
        result = (result + (developer?.hashCode() ?: 0)) * 31
        result = (result + (minimumRequirements?.hashCode() ?: 0)) * 31
        // screenshots is nullable, but Kotlin's Any?.hashCode() extension returns 0 for null; a
        // List hash combines its elements' hashes in order, so reordering screenshots changes the
        // result.
        result = (result + screenshots.hashCode())
        return result
    }

    override fun toString(): String {
        return "FreeGameDetail(id=$gameId, title=$title, thumbnail=$thumbnail, status=$status, date=$releaseDate, short_des=$shortDescription, description=$description, gameUrl=$gameUrl, genre=$genre, platform=$platform, publisher=$publisher, developer=$developer, miniRequire=$minimumRequirements, screenShot=$screenshots)"
    }
}
