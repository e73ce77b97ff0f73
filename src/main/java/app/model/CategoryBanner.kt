/*
 * Holds a banner's name, title, text colour, background and image as strings.
 */
package app.model

data class CategoryBanner(
    val name: String,
    val title: String,
    val textcolor: String,
    val background: String,
    val image: String
)
