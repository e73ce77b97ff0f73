package chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.UiState

class ChatRoomViewModel(private val chatRoomRepository: ChatRoomRepository) : ViewModel() {

    var state = MutableLiveData<UiState<*>>()

    // ---------------------------------------------------------------------------------------------
    //   REALTIME DATABASE OPERATIONS
    // ---------------------------------------------------------------------------------------------

    fun leaveRoom(roomId: String) {
        // Removes only this user's entry under the room's active_users, so userKey must already be
        // set. The write result is not observed.
        chatRoomRepository.reference.child(roomId).child("active_users").child(chatRoomRepository.userKey).removeValue()
    }
}
