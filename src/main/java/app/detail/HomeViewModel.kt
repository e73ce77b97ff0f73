/*
 * Loads the data a home screen observes through LiveData. Construction sets a remote config fetch
 * interval, flips isLoading to true once fetchAndActivate completes, and then launches two
 * independent coroutines. One coroutine queries Firestore's Apps collection for its newest
 * document and hands the result to ResultHandler and FailureListener. The other runs
 * TypeListLoader, which fills typeList as its requests return.
 */
package app.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads3.FailureListener
import app.model.AppCategory
import app.model.GameItem
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val app: Application = getApplication()

    init {
        FirebaseAuth.getInstance().currentUser
    }

    val db = FirebaseFirestore.getInstance()
    var apps = MutableLiveData<ArrayList<GameItem>>()
    val typeList = MutableLiveData<ArrayList<AppCategory>>()
    var isLoading = MutableLiveData(false)
    val message = MutableLiveData<String>()

    init {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(2000)
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            // This listener runs on success and on failure alike, so isLoading turns true even
            // when the fetch fails.
            isLoading.postValue(true)
        }
        viewModelScope.launch { getAppLive() }
        viewModelScope.launch { _getTypeLive() }
    }

    suspend fun _getTypeLive() = withContext(Dispatchers.IO) {
        TypeListLoader(this@HomeViewModel).load()
    }

    /**
     * The query and its listeners are only started here, so the coroutine returns before Firestore
     * answers.
     */
    private suspend fun getAppLive() = withContext(Dispatchers.IO) {
        val list = ArrayList<GameItem>()
        db.collection("Apps").orderBy("date", Query.Direction.DESCENDING)
            .limit(1)
            .get()
            .addOnSuccessListener(ResultHandler(list, this@HomeViewModel))
            .addOnFailureListener(FailureListener(this@HomeViewModel))
    }
}
