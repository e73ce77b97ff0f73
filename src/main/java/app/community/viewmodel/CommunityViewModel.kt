/*
 * Starts loading the Community collection as soon as the view model is built, and again on each
 * refresh call. The query's result and failure go to app.ads3's SuccessListener and
 * FailureListener, which receive this view model. loadUser looks up one poster separately.
 */
package app.community.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ads3.FailureListener
import app.ads3.SuccessListener
import app.model.CommunityItem
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

/** State of the Community tab: the posts of the Community collection, newest first. */
class CommunityViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val app: Application = application
    @JvmField val posts = MutableLiveData<ArrayList<CommunityItem>?>()
    @JvmField val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    @JvmField val currentUser = FirebaseAuth.getInstance().currentUser

    init {
        refresh()
    }

    fun refresh() {
        // Firestore leaves out documents that have no date field when ordering by it.
        firestore.collection("Community").orderBy("date", Query.Direction.DESCENDING).get()
            .addOnSuccessListener(SuccessListener(this))
            .addOnFailureListener(FailureListener(this))
    }

    /** Posts whether the poster is premium (Users/{id}.premium) into [out]. */
    fun loadUser(userId: String, out: MutableLiveData<Any>) {
        firestore.collection("Users").document(userId).get()
            .addOnSuccessListener { out.value = it.getBoolean("premium") == true }
    }
}
