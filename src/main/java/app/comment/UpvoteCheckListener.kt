/*
 * Turns the check for an upvote document into a UiEvent posted to state. setValue must run on the
 * main thread, which is where Play Services tasks deliver success listeners by default.
 */
package app.comment

import androidx.lifecycle.MutableLiveData
import app.model.UiEvent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot

/** Whether the user has upvoted a post (Community/{id}/Upvote/{uid} exists): Retry if so, else Dismiss. */
class UpvoteCheckListener(private val state: MutableLiveData<UiEvent>, private val kind: Int = 1) :
    OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(document: DocumentSnapshot) {
        state.value = if (document.exists()) UiEvent.Retry() else UiEvent.Dismiss()
    }
}
