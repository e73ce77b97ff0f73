package app.comment

import android.widget.Toast
import app.model.Comment
import com.google.firebase.firestore.Query

/**
 * Loads one app's comments into the given list and publishes that list through viewModel.comments.
 * The list is appended to, never cleared, so calling this twice on the same list duplicates every
 * comment.
 */
internal class AppCommentLoader(
    private val viewModel: CommentViewModel,
    private val appId: String, // App identifier
    private val comments: ArrayList<Comment> // List to store comments
) {
    operator fun invoke() {
        viewModel.firestore // Access Firestore instance
            .collection("Comments") // Access Firestore collection "Comments"
            .document(appId) // Access Firestore document for the specific app
            .collection("Comment") // Access sub-collection for comments
            .orderBy("date", Query.Direction.DESCENDING) // Order comments by date in descending order
            .get() // Retrieve comments from Firestore
            .addOnSuccessListener { result ->
                // Store comment details in the comments list
                for (document in result) {
                    // Each of these fields must be present. A missing one throws inside the
                    // listener, which skips setValue for this load.
                    val userid = document.getString("userid")!!
                    val name = document.getString("name")!!
                    val icon = document.getString("icon")!!
                    val content = document.getString("content")!!
                    val date = document.getTimestamp("date")!!.toDate()
                    val comment = Comment(userid, name, icon, content, date)
                    comments.add(comment)
                }
                // Update comments LiveData with retrieved comments
                viewModel.comments.setValue(comments)
            }
            .addOnFailureListener {
                // Handle failure to retrieve comments
                Toast.makeText(viewModel.appContext, "Failed to retrieve comments", Toast.LENGTH_SHORT).show()
            }
    }
}
