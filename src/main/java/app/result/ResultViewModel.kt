/*
 * Holds observable search state: GetResultCoroutine posts queryLive and resultLive on the main
 * thread, and both callbacks use appContext for their failure Toast.
 */
package app.result

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import app.model.TopAppList

class ResultViewModel(application: Application) : AndroidViewModel(application) {
    val appContext: Context = application.applicationContext
    val queryLive: MutableLiveData<String> = MutableLiveData("")
    val loadingLive: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts with no value; callbacks store null for an empty result or a bodiless answer.
     */
    val resultLive: MutableLiveData<TopAppList?> = MutableLiveData()
    init {
        FirebaseAuth.getInstance().currentUser
        FirebaseFirestore.getInstance()
    }
}
