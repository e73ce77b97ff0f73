package checkin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.result.Result
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.torrovo.studio.checkinpass.models.CheckHistory

class CurrentUserCheckInViewModel : ViewModel() {

    var firestore = Firebase.firestore

    /**
     * This is read once, at construction, so a sign-in after that is not seen by this instance.
     */
    @JvmField var user: FirebaseUser? = FirebaseAuth.getInstance().currentUser

    @JvmField val state = MutableLiveData<Result<Any>>(Result.Empty)

    /**
     * Loads the current user's check-in, or reports that sign-in is required
     */
    init {
        if (user == null) {
            // Not logged in
            state.value = Result.Failure(IllegalStateException("Authentication required"))
        } else {
            // Loading latest checkin
            firestore.collection("CheckIn")
                .document(user!!.uid)
                .get()
                .addOnSuccessListener(::onSuccess)
                .addOnFailureListener(::onFailure)
        }
    }

    /**
     * The onSuccess event for the firestore request
     */
    private fun onSuccess(documentSnapshot: DocumentSnapshot) {
        // A user with no document yet gets null here. A fresh CheckHistory is used instead, so
        // state is still Success and the click listener can update it.
        val data = documentSnapshot.toObject(CheckHistory::class.java) ?: CheckHistory()
        state.value = Result.Success(data)
    }

    /**
     * The onFailure event for the firestore request
     */
    private fun onFailure(it: Exception) {
        state.value = Result.Failure(it)
    }
}
