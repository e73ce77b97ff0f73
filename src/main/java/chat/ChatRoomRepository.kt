/*
 * Holds the shared Firebase state for chat: the user signed in when built, the Realtime Database
 * root reference, and a mutable user key.
 */
package chat

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class ChatRoomRepository {
    /**
     * Read once at construction, so later sign-ins aren't seen.
     */
    val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
    val reference: DatabaseReference = FirebaseDatabase.getInstance().reference
    var userKey = ""

    companion object {
        @Volatile
        private var instance: ChatRoomRepository? = null
    }
}
