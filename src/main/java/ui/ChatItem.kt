package ui

/** One chat row: the message, who sent it, and whether it is the user's own. */
data class ChatItem(val mine: Boolean, val message: String?, val userName: String?, val userIcon: String?, val date: String?)
