/*
 * Starts loading on creation: with a signed-in user it fetches that user's document from the Users
 * collection and hands the result to SuccessListener; otherwise it marks loggedIn false.
 */
package app.setting

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.ads3.SuccessListener
import app.model.CommunityItem

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class AppListViewModel(application: Application) : AndroidViewModel(application) {
	
	val appContext = application.applicationContext

	@JvmField val firestore = FirebaseFirestore.getInstance()

	@JvmField val currentUser = FirebaseAuth.getInstance().currentUser
	
	@JvmField val loggedIn = MutableLiveData<Boolean>()
	
	@JvmField val apps = MutableLiveData<ArrayList<CommunityItem>>()
	
	init {
		// currentUser is read once at construction, so this branch is fixed for the view model's
		// life.
		if(currentUser != null) {
			firestore.collection("Users").document(currentUser.uid).get().addOnSuccessListener(SuccessListener(this))
		} else {
			loggedIn.setValue(false)
		}
	}
	
}
