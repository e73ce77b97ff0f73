/*
 * Writes the signed-in user's comment to Community/{communityId}/Comment, the path the community
 * fetch reads.
 */
package comment

import com.google.firebase.firestore.FieldValue

class UploadCommunityCommentCoroutine(private val viewModel: CommentViewModel,
                           private val content: String,
                           private val communityId: String) {


    fun start()
    {
        var date = FieldValue.serverTimestamp()
        // Throws if nobody was signed in when the view model was built.
        var user = viewModel.currentUser!!
        var userId = user.uid
        var username = user.displayName
        // A null photo URL is stored as the text "null".
        var photoUrl = user.photoUrl.toString()
        var comment = content
        var body =    hashMapOf(
            "userid" to userId,
            "name" to username,
            "icon" to photoUrl,
            "content" to comment,
            "date" to date
        )

        // Each call creates a new auto-ID document; on success the listener gets tag 0, while the
        // app upload uses 1.
        viewModel.firestore.collection("Community").document(communityId).collection("Comment").document()
            .set(body)
            .addOnSuccessListener(UploadSuccessListener(viewModel, 0))
    }


}
