package app.comment

import android.widget.Toast
import app.model.Comment
import com.google.firebase.firestore.Query

/**
 * Loads one community's comments into the given list. It appends without clearing, so a second
 * call duplicates entries.
 */
internal class CommunityCommentLoader(
    private val viewModel: CommentViewModel,
    private val communityId: String, // Community identifier
    private val comments: ArrayList<Comment> // List to store comments
) {
    operator fun invoke() {
        viewModel.firestore // Access Firestore instance
            .collection("Community") // Access Firestore collection "Community"
            .document(communityId) // Access Firestore document for the specific community
            .collection("Comment") // Access sub-collection for comments
            .orderBy("date", Query.Direction.DESCENDING) // Order comments by date in descending order
            .get() // Retrieve comments from Firestore
            .addOnSuccessListener { result ->
                // Store comment details in the comments list

                for (document in result) {
                    // All five fields are required. The first document missing one throws, and
                    // viewModel.comments is then not updated.
                    val userid=document.getString("userid")!!
                    val name=document.getString("name")!!
                    val icon=document.getString("icon")!!
                    val content=document.getString("content")!!
                    val date=document.getTimestamp("date")!!.toDate()
                    val comment=Comment(userid, name, icon, content, date)
                    comments.add(comment)
                }
                // Update comments LiveData with retrieved comments
                viewModel.comments.setValue(comments)
            }
            .addOnFailureListener {
                // Handle failure to retrieve comments
                Toast.makeText(viewModel.appContext, "Failed to retrieve comments",Toast.LENGTH_SHORT).show()
            }
    }
}
