/*
 * Reads the Users/{userId} document once and lets the success listener write into premiumLiveData;
 * start() returns before the read completes.
 */
package comment

import androidx.lifecycle.MutableLiveData

class FetchPremiumCoroutine(private val viewModel: CommentViewModel,
                            private val userId: String,
                            private val premiumLiveData: MutableLiveData<Boolean>) {

    fun start()
    {
        viewModel.firestore.collection("Users").document(userId).get()
            .addOnSuccessListener(PremiumSuccessListener(premiumLiveData, 0))



    }

}
