package chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.UiState

class ChatRoomViewModel(@JvmField val repository: ChatRoomRepository) : ViewModel() {

    var state = MutableLiveData<UiState<*>>()

    /** The number of users in the room, apart from the messages in [state]. */
    var count = MutableLiveData<UiState<*>>()

    // ---------------------------------------------------------------------------------------------
    //   REALTIME DATABASE OPERATIONS
    // ---------------------------------------------------------------------------------------------

    fun leaveRoom(roomId: String) {
        // Removes only this user's entry under the room's active_users, so userKey must already be
        // set. The write result is not observed.
        repository.reference.child(roomId).child("active_users").child(repository.userKey).removeValue()
    }
}
