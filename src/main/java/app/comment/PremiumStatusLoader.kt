package app.comment

import androidx.lifecycle.MutableLiveData

/**
 * Sets isPremium from the user document's "premium" field. On failure there is no listener, so
 * isPremium keeps its previous value.
 */
internal class PremiumStatusLoader(
    private val viewModel: CommentViewModel,
    private val userId: String, // User identifier
    private val isPremium: MutableLiveData<Boolean> // Mutable LiveData to store premium status
) {
    operator fun invoke() {
        viewModel.firestore // Access Firestore instance
            .collection("Users") // Access Firestore collection "Users"
            .document(userId) // Access Firestore document for the specific user
            .get() // Retrieve user document from Firestore
            .addOnSuccessListener { premiumResult->
                // Update premium status based on Firestore data
                if (premiumResult["premium"] == true) {
                    isPremium.value = true
                } else {
                    isPremium.value = false
                }
            }
    }
}
