/*
 * Loads an app's comments from Comments/{documentId}/Comment in one Firestore read; start()
 * returns at once, and the results reach the listeners.
 */
package comment

import model.Comment
import com.google.firebase.firestore.Query

class FetchAppCommentsCoroutine(private val viewModel: CommentViewModel,
                                private val documentId: String,
                                private val comments: ArrayList<Comment>
) {
    fun start()
    {
        // Newest first by date; both listeners get tag 0.
        viewModel.firestore.collection("Comments").document(documentId).collection("Comment")
            .orderBy("date", Query.Direction.DESCENDING).get()
            .addOnSuccessListener(FetchSuccessListener(comments, viewModel, 0))
            .addOnFailureListener(FetchFailureListener(viewModel, 0))
    }




}
