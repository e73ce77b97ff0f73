/*
 * Holds one chat message with its sender's id, name, icon and date.
 */
package app.model

data class ChatMessage(
        val message: String? = "",
        var userId: String? = "",
        val userName: String? = "",
        var userIcon: String? = "",
        var date: String? = ""
)
