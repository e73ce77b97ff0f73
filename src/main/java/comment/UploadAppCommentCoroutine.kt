/*
 * Writes the signed-in user's comment to Comments/{appId}/Comment, the path the app fetch reads.
 */
package comment

import com.google.firebase.firestore.FieldValue

class UploadAppCommentCoroutine(private val viewModel: CommentViewModel,
                            private val content: String,
                            private val appId: String) {

    fun start()
    {
        // Filled in by the Firestore server on write; the fetch then orders comments by this
        // field.
        var date = FieldValue.serverTimestamp()
        var user = viewModel.currentUser!!
        var userId = user.uid
        var username = user.displayName
        // A null photo URL becomes the text "null".
        var photoUrl = user.photoUrl.toString()

        var body =    hashMapOf(
            "userid" to userId,
            "name" to username,
            "icon" to photoUrl,
            "content" to content,
            "date" to date
        )

        // document() creates a new auto-ID document, so each call adds a separate comment.
        viewModel.firestore.collection("Comments").document(appId).collection("Comment").document()
            .set(body)
            .addOnSuccessListener(UploadSuccessListener(viewModel, 1))
    }


}
