/*
 * Holds the application context, the signed-in Firebase user, the Firestore instance and a UI
 * state that post callbacks read and update.
 */
package app.community

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.model.Resource

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class ShareViewModel(application: Application) : AndroidViewModel(application) {

	val appContext = getApplication<Application>().applicationContext

	/**
	 * Captured once when the view model is built; null when signed out.
	 */
	val currentUser = FirebaseAuth.getInstance().currentUser

	val firestore = FirebaseFirestore.getInstance()

	@JvmField var uiState = MutableLiveData<Resource>()
	
	init {
		uiState = MutableLiveData()
		uiState.setValue(Resource.Idle)
	}

}
