/*
 * Sets up, once per ViewModel, a Firestore handle and a LiveData of banner lists for observers to
 * watch.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import java.util.ArrayList

import app.model.CategoryBanner

class FirestoreViewModel : ViewModel() {
    /**
     * Assigned in init, so it is set before any caller can read it; it holds no list until one is
     * posted.
     */
    lateinit var items: MutableLiveData<ArrayList<CategoryBanner>>
    val firestore: FirebaseFirestore

    init {
        // The current user is read but not kept
        FirebaseAuth.getInstance().currentUser
        firestore = FirebaseFirestore.getInstance()
        items = MutableLiveData()
    }
}
