/*
 * Holds the Firebase handles and comment LiveData that the loader and uploader classes share, and
 * wraps the callback-based premium lookup as a suspend call that resumes with the first value
 * PremiumStatusLoader sets.
 */
package app.comment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.model.Comment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class CommentViewModel(application: Application): AndroidViewModel(application) {
    val appContext = getApplication<Application>().applicationContext
    /**
     * Read once at construction; uploaders dereference it with !!.
     */
    val currentUser = FirebaseAuth.getInstance().currentUser
    val firestore = FirebaseFirestore.getInstance()
    val comments = MutableLiveData<ArrayList<Comment>>()

    /** Whether the user is premium (Users/{id}.premium), as PremiumStatusLoader reads it. */
    suspend fun fetchPremiumStatus(userId: String): Boolean = suspendCoroutine { continuation ->
        val status = MutableLiveData<Boolean>()
        status.observeForever(object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                // Removing itself first means any later value cannot resume the continuation
                // again.
                status.removeObserver(this)
                continuation.resume(value)
            }
        })
        // If the Firestore get fails, no value is set and this call never resumes.
        PremiumStatusLoader(this, userId, status)()
    }
}
