/*
 * Handles the free game detail's two buttons by action code: 0 closes the activity, and any other
 * value opens a share chooser.
 */
package core

import android.content.Intent
import android.view.View
import com.torrovo.freetoplaygame.views.FreeGameDetailActivity

/** The free game detail's buttons: 0 closes the screen, 1 shares the game's URL. */
class ButtonClickListener(private val activity: FreeGameDetailActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            activity.finish()
        } else {
            // The chooser sends the activity's gameUrl as plain text.
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.gameUrl), "Share"))
        }
    }
}
