/*
 * Pairs a user's icon with a name, which toString prints under a lowercase label.
 */
package app.model

data class UpvoteMember(val userIcon : String, val userName : String) {
    override fun toString(): String {
        return "upvoteMember(userIcon=${this.userIcon}, userName=${this.userName})"
    }
}
