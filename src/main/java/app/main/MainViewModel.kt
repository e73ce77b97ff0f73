/*
 * Holds subscription state for the main screen in two LiveData fields that are filled
 * asynchronously. Construction starts a customer-info request whose CustomerInfoCallback writes
 * back into this instance. Observers get no value until that callback runs.
 */
package app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import premium.PremiumStatus
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.revenuecat.purchases.Purchases

class MainViewModel(application: Application): AndroidViewModel(application) {

    private val context = application.applicationContext
    /**
     * Reads the current Firebase user once at construction; it is null when nobody is signed in
     * and does not follow later sign-ins.
     */
    private val mAuth = FirebaseAuth.getInstance().currentUser
    private val mStore: FirebaseFirestore = FirebaseFirestore.getInstance()

    val subscribedState = MutableLiveData<Boolean>()

    val subscriptionStatus = MutableLiveData<PremiumStatus>()



    /**
     * The callback receives this while construction is still running, which works because both
     * LiveData properties are declared above the init block and already exist.
     */
    init {
        // Ask RevenueCat for the current subscription state
        Purchases.sharedInstance.getCustomerInfo(
            CustomerInfoCallback(this)
        )
    }



    companion object {
        @Volatile var instance: MainViewModel? = null
    }
}
