package app.comment

import android.widget.Toast
import com.google.firebase.firestore.FieldValue

internal class AppCommentUploader(
    private val viewModel: CommentViewModel,
    private val content: String, // Comment content
    private val appId: String // App identifier
) {
    operator fun invoke() {
        // Throws when no user was signed in when the view model was created.
        val userid = viewModel.currentUser!!.uid
        val name = viewModel.currentUser?.displayName
        // A null photoUrl is stored as the text "null".
        val icon = viewModel.currentUser?.photoUrl.toString()
        // Replaced by the server's time on write, which is what the loaders sort by.
        val date = FieldValue.serverTimestamp() // Server-side timestamp
        val Comment = hashMapOf( // Data structure for comment
            "userid" to userid,
            "name" to name,
            "icon" to icon,
            "content" to content,
            "date" to date,
        )

        viewModel.firestore // Access Firestore instance
            .collection("Comments") // Access Firestore collection "Comments"
            .document(appId) // Access Firestore document for the specific app
            .collection("Comment") // Access sub-collection for comments
            .document() // Create a new document for the comment
            .set(Comment) // Upload comment data to Firestore
            .addOnSuccessListener {
                // Display success message upon successful upload
                Toast.makeText(viewModel.appContext, "Comment uploaded", Toast.LENGTH_SHORT).show()
            }
    }
}
