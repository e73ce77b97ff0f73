/*
 * Ends the check-in screen's video wait on each outcome of an IronSource rewarded video. A reward
 * and a close can both arrive for one video, so dismiss may run twice on the same dialog. Only a
 * failure to show the video also tells the user, with a short toast.
 */
package ads

import android.app.Dialog
import android.widget.Toast
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.torrovo.studio.checkinpass.views.CheckInActivity

/** The check-in screen's rewarded video: the loading dialog closes when the video ends or cannot be shown. */
class RewardedVideoListener(private val activity: CheckInActivity, private val dialog: Dialog) : RewardedVideoListener {
    override fun onRewardedVideoAdRewarded(placement: Placement?) {
        dialog.dismiss()
    }

    override fun onRewardedVideoAdClosed() {
        dialog.dismiss()
    }

    override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
        dialog.dismiss()
        Toast.makeText(activity, "No video to show for now", Toast.LENGTH_SHORT).show()
    }
}
