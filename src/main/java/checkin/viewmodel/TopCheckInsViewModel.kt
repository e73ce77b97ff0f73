/*
 * Queries the CheckIn collection once, when the view model is created, for the 30 documents with
 * the highest checkCount and publishes the outcome as LiveData. The value starts as Loading. It
 * then becomes Success with a list of CheckHistory objects, or Failure with the exception.
 */
package checkin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.result.Result
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.torrovo.studio.checkinpass.models.CheckHistory

class TopCheckInsViewModel : ViewModel() {
    @JvmField val topCheckIns = MutableLiveData<Result<Any>>(Result.Loading)

    val firestore: FirebaseFirestore = Firebase.firestore

    /**
     * Observe top 30 check-in stats
     */
    init {
        // Sorting comes before the limit, so the 30 kept are the highest counts; with fewer
        // documents the list is shorter.
        firestore.collection("CheckIn")
            .orderBy("checkCount", Query.Direction.DESCENDING)
            .limit(30)
            .get()
            .addOnSuccessListener(::onSuccess)
            .addOnFailureListener {
                topCheckIns.value = Result.Failure(it)
            }
    }

    /**
     * The onSuccess event for the firestore request
     */
    private fun onSuccess(it: QuerySnapshot) {
        val data = it.toObjects(CheckHistory::class.java)
        topCheckIns.value = Result.Success(data)
    }
}
