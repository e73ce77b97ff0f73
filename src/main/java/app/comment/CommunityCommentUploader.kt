package app.comment

import android.widget.Toast
import com.google.firebase.firestore.FieldValue

internal class CommunityCommentUploader(
    private val viewModel: CommentViewModel,
    private val content: String, // Comment content
    private val communityId: String // Community identifier
) {
    operator fun invoke() {
        // Throws when no user was signed in at the time the view model was created.
        val userid = viewModel.currentUser!!.uid
        val name = viewModel.currentUser?.displayName
        // A null photoUrl becomes the text "null", not a null value.
        val icon = viewModel.currentUser?.photoUrl.toString()
        // The server fills this in on write, so ordering uses server time, not device time.
        val date = FieldValue.serverTimestamp() // Server-side timestamp
        val Comment = hashMapOf( // Data structure for comment
            "userid" to userid,
            "name" to name,
            "icon" to icon,
            "content" to content,
            "date" to date,
        )

        viewModel.firestore // Access Firestore instance
            .collection("Community") // Access Firestore collection "Community"
            .document(communityId) // Access Firestore document for the specific community
            .collection("Comment") // Access sub-collection for comments
            .document() // Create a new document for the comment
            .set(Comment) // Upload comment data to Firestore
            .addOnSuccessListener {
                // Display success message upon successful upload
                Toast.makeText(viewModel.appContext, "Comment uploaded", Toast.LENGTH_SHORT).show()
            }
    }
}
