/*
 * Loads a community's comments from Community/{documentId}/Comment in one Firestore read; start()
 * returns immediately, and the results arrive through the listeners.
 */
package comment

import model.Comment
import com.google.firebase.firestore.Query

class FetchCommunityCommentsCoroutine(private val viewModel: CommentViewModel,
                                      private val documentId: String,
                                      private val comments: ArrayList<Comment>
) {
    fun start()
    {
        // Newest first by date; these listeners get tag 1, while the app fetch passes 0.
        viewModel.firestore.collection("Community").document(documentId).collection("Comment")
            .orderBy("date", Query.Direction.DESCENDING).get()
            .addOnSuccessListener(FetchSuccessListener(comments, viewModel, 1))
            .addOnFailureListener(FetchFailureListener(viewModel, 1))
    }




}
