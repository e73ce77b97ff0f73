package app.ads2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.r_2
import alrotra.Flags
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class AuthViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        @Volatile
        private var instance: AuthViewModel? = null
    }

    private val context = application.applicationContext
    private val auth = FirebaseAuth.getInstance()
    /**
     * This is read once at construction, so later sign-ins or sign-outs are not reflected here.
     */
    private val currentUser = auth.currentUser
    private val db = FirebaseFirestore.getInstance()

    val isLoading: r_2<Boolean> = r_2<Boolean>()

    init {
        // Gives observers a defined not-loading value from the start.
        isLoading.j(false)

        // Every construction of this view model resets Flags.enabled to false.
        Flags.enabled = false
    }
}
