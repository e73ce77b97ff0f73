/*
 * Turns each snapshot of a room's messages into ChatItem rows and publishes them: Success with the
 * list, Empty with no children, Error on cancellation.
 */
package chat

import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import app.model.ChatMessage
import model.UiState
import ui.ChatItem

class RoomMessagesListener(
    private val state: MutableLiveData<UiState<*>>,
    private val repository: ChatRoomRepository
) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        state.value = UiState.Error(error.message)
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.childrenCount.toInt() != 0) {
            val messages = ArrayList<ChatItem>()
            for (s in snapshot.children) {
                // A child that deserializes to null throws here and aborts the whole update.
                val m: ChatMessage = s.getValue(ChatMessage::class.java)!!
                val userName = m.userName
                val userIcon = m.userIcon
                val date = m.date
                val message = m.message
                val currentUser = repository.currentUser
                // A row is the reader's own only if someone is signed in and their uid matches;
                // signed out, every row is foreign.
                val mine = currentUser != null && currentUser.uid == m.userId
                // the third constructor parameter keeps its default value
                messages.add(ChatItem(mine, message, userName = userName, userIcon = userIcon, date = date))
            }
            // A new list per callback, so each update replaces the rows.
            state.value = UiState.Success(messages)
        } else state.value = UiState.Empty
    }
}
