/*
 * Holds the topics list that SearchLinkCallback fills and publishes, and exposes the application
 * context it uses for toasts, which stays valid after any screen closes.
 */
package app.detail

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.model.TopicItem
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class TopicViewModel(application: Application) : AndroidViewModel(application) {
    val appContext: Context = getApplication<Application>().applicationContext

    init {
        FirebaseAuth.getInstance().currentUser
    }

    val db = FirebaseFirestore.getInstance()
    var topics = MutableLiveData<ArrayList<TopicItem>>()
}
