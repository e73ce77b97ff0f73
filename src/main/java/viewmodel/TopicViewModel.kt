/*
 * Holds what topic lookups write into: an application context for toasts and the list that
 * SearchLinkCallback posts.
 */
package viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.model.TopicItem as AppLink

class TopicViewModel(application: Application) : AndroidViewModel(application) {

    private val auth = FirebaseAuth.getInstance().currentUser

    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    val appContext: Context = getApplication<Application>().applicationContext

    /**
     * Stays unset until the first successful lookup posts its list.
     */
    var messages: MutableLiveData<ArrayList<AppLink>> = MutableLiveData<ArrayList<AppLink>>()

}
