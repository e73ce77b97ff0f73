package app.comment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.model.Comment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

internal class CommentViewModel(application: Application): AndroidViewModel(application) {
    val appContext = getApplication<Application>().applicationContext
    /**
     * Read once at construction. A later sign-in is not seen by this view model.
     */
    val currentUser = FirebaseAuth.getInstance().currentUser
    val firestore = FirebaseFirestore.getInstance()
    /**
     * Holds null until a loader succeeds.
     */
    val comments = MutableLiveData<ArrayList<Comment>>()
}
