/*
 * Models one entry of a game list as Gson reads it, mapping snake_case JSON keys to properties.
 * Every field starts as an empty string, but the types stay nullable because Gson writes null when
 * the JSON holds an explicit null. equals, hashCode and toString all cover the same eleven fields.
 */
package app.games

import com.google.gson.annotations.SerializedName

class PlatformGame {
    @SerializedName("id")
    var gameId: String? = ""
    @SerializedName("title")
    var title: String? = ""
    @SerializedName("thumbnail")
    var thumbnail: String? = ""
    @SerializedName("short_description")
    var shortDescription: String? = ""
    @SerializedName("game_url")
    var gameUrl: String? = ""
    @SerializedName("genre")
    var genre: String? = ""
    @SerializedName("platform")
    var platform: String? = ""
    @SerializedName("publisher")
    var publisher: String? = ""
    @SerializedName("developer")
    var developer: String? = ""
    @SerializedName("release_date")
    var releaseDate: String? = ""
    @SerializedName("freetogame_profile_url")
    var profileUrl: String? = ""

    /**
     * Uses null-safe != for every field, so an empty-string default left by a missing key does not
     * equal a null written from an explicit JSON null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformGame) return false

        if (gameId != other.gameId) return false
        if (title != other.title) return false
        if (thumbnail != other.thumbnail) return false
        if (shortDescription != other.shortDescription) return false
        if (gameUrl != other.gameUrl) return false
        if (genre != other.genre) return false
        if (platform != other.platform) return false
        if (publisher != other.publisher) return false
        if (developer != other.developer) return false
        if (releaseDate != other.releaseDate) return false
        if (profileUrl != other.profileUrl) return false

        return true
    }

    /**
     * Adds each field's hash (0 for null) and then multiplies by 31, with profileUrl added last
     * without a multiply; because the multiplier applies after each field, swapping two field
     * values changes the result.
     */
    override fun hashCode(): Int {
        var result = 0
        result = (result + (gameId?.hashCode() ?: 0)) * 31
        result = (result + (title?.hashCode() ?: 0)) * 31
        result = (result + (thumbnail?.hashCode() ?: 0)) * 31
        result = (result + (shortDescription?.hashCode() ?: 0)) * 31
        result = (result + (gameUrl?.hashCode() ?: 0)) * 31
        result = (result + (genre?.hashCode() ?: 0)) * 31
        result = (result + (platform?.hashCode() ?: 0)) * 31
        result = (result + (publisher?.hashCode() ?: 0)) * 31
        result = (result + (developer?.hashCode() ?: 0)) * 31
        result = (result + (releaseDate?.hashCode() ?: 0)) * 31
        result = (result + (profileUrl?.hashCode() ?: 0))
        return result
    }

    override fun toString(): String {
        return "PlatformGame(id=$gameId, title=$title, thumbnail=$thumbnail, description=$shortDescription, gameUrl=$gameUrl, genre=$genre, platform=$platform, publisher=$publisher, developer=$developer, release=$releaseDate, profileUrl=$profileUrl)"
    }
}
