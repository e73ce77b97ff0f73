/*
 * Answers every requested ViewModel class with a ChatRoomViewModel on the given repository, cast
 * unchecked to that type.
 */
package chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChatRoomViewModelFactory(private val repository: ChatRoomRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatRoomViewModel(repository) as T
}
