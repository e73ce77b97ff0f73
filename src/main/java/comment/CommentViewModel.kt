/*
 * Holds the Firestore handle and the signed-in user that the fetch and upload classes reach
 * through this view model.
 */
package comment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.model.Comment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore

class CommentViewModel(application: Application): AndroidViewModel(application)  {



    val commentsLiveData: MutableLiveData<ArrayList<Comment>> = MutableLiveData()

    val appContext = getApplication<Application>().applicationContext

    /**
     * Read once at construction, so a later sign-in is not seen here; the upload classes
     * force-unwrap it.
     */
    val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser

    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()


}
