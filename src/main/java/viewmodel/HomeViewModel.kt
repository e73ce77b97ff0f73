/*
 * Loads home-screen data as soon as the view model is built. Remote Config is throttled and
 * fetched, flipping loading to true once the fetch finishes. One coroutine queries Firestore for
 * the newest app and hands the result to ResultHandler or FailureListener, both given this view
 * model. Another loads recommended apps from AppRepository off the main thread and reports them
 * through state.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.FailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.detail.ResultHandler
import app.model.Comment
import app.model.GameItem as AppItem
import model.UiState
import repository.AppRepository

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = AppRepository
    private val application: Application = getApplication()

    private val auth: FirebaseUser? = FirebaseAuth.getInstance().currentUser
    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    var apps: MutableLiveData<ArrayList<AppItem>> = MutableLiveData<ArrayList<AppItem>>()
    val comments: MutableLiveData<ArrayList<Comment>> = MutableLiveData<ArrayList<Comment>>()
    var loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    var state = MutableLiveData<UiState<*>>()
    val message = MutableLiveData<String>()

    init {

        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val config: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(2000).build()
        remoteConfig.setConfigSettingsAsync(config)
        // Complete fires on success and failure alike, so loading turns true either way.
        remoteConfig.fetchAndActivate().addOnCompleteListener { loading.postValue(true) }

        /**
         * Load the last apps from Firestore
         * collection
         */

        viewModelScope.launch {
            // Returns once listeners are attached; the query result arrives later through them.
            getAppLive()
        }

        viewModelScope.launch {
            try {
                // Runs on the IO dispatcher; any exception it throws lands in the catch below.
                val list = withContext(Dispatchers.IO) { repository.fetchRecommendApps() }
                // An empty list is reported as Empty, not as Success with nothing.
                if (list.isEmpty()) state.postValue(UiState.Empty)
                else state.postValue(UiState.Success(list))
            } catch (e: Exception) {
                // An exception with no message still yields an Error, with fixed text.
                state.postValue(UiState.Error(e.message ?: "Unexpected error"))
            }
        }
    }

    private suspend fun getAppLive(): Task<QuerySnapshot> = withContext(Dispatchers.IO) {

        /**
         * Create array Apps to display
         */
        val apps = ArrayList<AppItem>()
        // Descending by date with limit 1 yields at most the single newest app.
        val query = firestore.collection("Apps")
            .orderBy("date", Query.Direction.DESCENDING)
            .limit(1)

        // ResultHandler fills this local list, not the apps field, with whatever it adds.
        query.get()

            .addOnSuccessListener(ResultHandler(apps, this@HomeViewModel))

            .addOnFailureListener(FailureListener(this@HomeViewModel))

    }
}
