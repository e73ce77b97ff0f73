/*
 * Wraps a dismissAdDialog call for one dialog as a no-argument function, so it fits any () -> Unit
 * slot, such as the callback taken by FinishCallbackTimer.
 */
package app.main

import android.app.Dialog
import com.torrovo.alrotra.MainActivity

class DismissDialogAction(val activity: MainActivity, val dialog: Dialog): () -> Unit {
    override fun invoke() {
        activity.dismissAdDialog(dialog)
    }
}
