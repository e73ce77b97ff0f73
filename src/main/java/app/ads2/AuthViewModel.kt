/*
 * Android view model that, when created, obtains Firebase Auth and Firestore handles, sets
 * isLoading to false and switches Flags.enabled off.
 */
package app.ads2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import alrotra.Flags
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class AuthViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        @Volatile
        var instance: AuthViewModel? = null
    }

    private val context = application.applicationContext
    private val auth = FirebaseAuth.getInstance()
    /**
     * Read once at construction, so later sign-ins or sign-outs are not reflected here.
     */
    private val currentUser = auth.currentUser
    private val db = FirebaseFirestore.getInstance()

    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    init {
        // Setting value directly requires the view model to be created on the main thread.
        isLoading.value = false

        Flags.enabled = false
    }
}
