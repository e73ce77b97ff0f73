package app.comment

import androidx.lifecycle.viewModelScope
import app.model.Comment
import com.torrovo.alrotra.ui.comment_page.comment_page
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CommentSender(
    private val commentPage: comment_page,
    private val content: String,
    private val date: Date
) {
    /**
     * Upload and local display run as separate coroutines. The local list shows the comment even
     * if the upload fails.
     */
    operator fun invoke(scope: CoroutineScope) {
        scope.launch { // Launching coroutine in the given scope
            val model = commentPage.model
            val id = commentPage.id
            val page = commentPage.page
            val appId = commentPage.appId
            // Community comments use id and app comments use appId. Any other page value uploads
            // nothing but still adds the comment locally.
            if (page == "community") { // If comment is for community page
                model.viewModelScope.launch {
                    CommunityCommentUploader(model, content, id).invoke() // Upload comment to community
                }
            } else if (page == "app") { // If comment is for app page
                model.viewModelScope.launch {
                    AppCommentUploader(model, content, appId).invoke() // Upload comment to app
                }
            }
        }
        scope.launch { // Launching coroutine in the given scope
            // Adding comment to comments list
            commentPage.comments.add(Comment(commentPage.user.uid, commentPage.user.displayName!!, commentPage.user.photoUrl.toString(), content, date))
            commentPage.commentsData.setValue(commentPage.comments) // Updating LiveData with comments
        }
    }
}
