/*
 * Publishes a Realtime Database location's child count into a shared UiState LiveData, or the
 * cancellation message as an error.
 */
package chat

import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import model.UiState

class RoomCountListener(private val state: MutableLiveData<UiState<*>>) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        state.value = UiState.Error(error.message)
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Zero children still gives Success(0), never Empty.
        state.value = UiState.Success(snapshot.childrenCount)
    }
}
