/*
 * Posts a comment from the comment page as two independent jobs on the supplied scope. One job
 * uploads the comment to Firestore according to the page's type. The other appends it to the
 * page's local list and republishes that list at once, without waiting for the upload.
 */
package comment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.model.Comment
import com.torrovo.alrotra.ui.comment_page.comment_page
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendCommentCoroutine(private val page: comment_page,
                           private val content: String,
                           private val date: Date) {

    /**
     * Must hold a CoroutineScope before start() is called; otherwise the cast throws.
     */
    var coroutineScope: Any? = null


    fun start()
    {
        val scope = coroutineScope as CoroutineScope
        scope.launch { SendCommentUploadCoroutine(page, content).start() }
        scope.launch { AddCommentToListCoroutine(page, content, date).start() }
    }

    class SendCommentUploadCoroutine(private val page: comment_page,
                                     private val content: String)
    {
        fun start()
        {
            val viewModel = ViewModelProvider(page).get(CommentViewModel::class.java)
            val comment = content
            val communityId = page.id
            val pageType = page.page
            val appId = page.appId

            // Only "community" and "app" lead to an upload; any other page type sends nothing,
            // though the comment still joins the local list.
            if (pageType == "community")
            {
                viewModel.viewModelScope.launch { UploadCommunityCommentCoroutine(viewModel, comment, communityId).start() }
            }
            else if (pageType == "app")
            {
                viewModel.viewModelScope.launch { UploadAppCommentCoroutine(viewModel, comment, appId).start() }
            }

        }
    }


    class AddCommentToListCoroutine(private val page: comment_page,
                                    private val content: String,
                                    private val date: Date)
    {
        fun start()
        {
            // Uses the client's date, while the upload stores a server timestamp; a null
            // displayName throws here.
            page.comments.add(Comment(
                page.user.uid,
                page.user.displayName!!,
                page.user.photoUrl.toString(),
                content,
                date
            ))

            // postValue can be called off the main thread.
            page.commentsData.postValue(page.comments)
        }
    }
}
