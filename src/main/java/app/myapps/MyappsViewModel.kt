/*
 * Holds the state of the My Apps screen and starts its work. On creation it scans installed apps
 * in the background, which fills appList and allApps. If a Firebase user is signed in, it also
 * fetches that user's document from the Users collection and passes the result to a
 * SuccessListener built on this view model. With no user, it sets loginStatus to false at once.
 * extractApk suspends until the copy ends, while getUri returns immediately and reports its result
 * through uri.
 */
package app.myapps

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads3.SuccessListener
import app.model.MyAppItem
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch

class MyappsViewModel(application: Application): AndroidViewModel(application) {
    @SuppressLint("StaticFieldLeak")
    val context = getApplication<Application>().applicationContext
    val appList = MutableLiveData<List<MyAppItem>>()
    val uri = MutableLiveData<Uri>()
    var allApps = MutableLiveData<List<MyAppItem>>()
    private val currentUser : FirebaseUser?= FirebaseAuth.getInstance().currentUser
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * Exposed as a plain field for Java callers.
     */
    @JvmField val loginStatus = MutableLiveData<Boolean>()
    init {
        viewModelScope.launch {
            GetAllJobCoroutine(this@MyappsViewModel).execute()
        }

        if(currentUser!=null){
            firestore.collection("Users")
                .document(currentUser.uid)
                .get()
                .addOnSuccessListener(SuccessListener(this))
        }else{
            loginStatus.value = false
        }


    }

    /** Copies the app's APK to the cache folder (My Apps > Extract APK). */
    suspend fun extractApk(source: String, name: String) = ExtractApkCoroutine(this, source, name).execute()

    /** Copies the app's APK and publishes its shareable URI in [uri] (My Apps > Share APK). */
    fun getUri(source: String, name: String) = GetUriCoroutine(this, source, name).execute()
}
