package app.model

/**
 * Equality and hashCode cover all four fields, so duplicates need identical text.
 */
data class each_game(
    val title: String,
    val des: String,
    val appid: String,
    val image: String
)
