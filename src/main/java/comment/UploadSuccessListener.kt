/*
 * Shows a fixed confirmation toast through the view model's appContext when the comment upload
 * task succeeds; the Void result carries nothing.
 */
package comment

import android.widget.Toast
import com.google.android.gms.tasks.OnSuccessListener

/** A comment was stored: tells the user. [tag] is 1 for an app's comments, 0 for a post's. */
class UploadSuccessListener(private val viewModel: CommentViewModel, private val tag: Int) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        Toast.makeText(viewModel.appContext, "Comment uploaded", Toast.LENGTH_SHORT).show()
    }
}
