/*
 * Interstitial listener tied to one dialog. When an ad is ready it shows the ad and closes the
 * dialog through MainActivity.dismissAdDialog. A load failure or show failure also closes the
 * dialog, so it is closed whichever of these events arrives. The open, close, success and click
 * events are ignored.
 */
package app.main

import android.app.Dialog
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.torrovo.alrotra.MainActivity

class DialogDismissListener(val activity: MainActivity, val dialog: Dialog): InterstitialListener {
    override fun onInterstitialAdReady() {
        // Showing comes before dismissing, so the ad starts while the dialog is still on screen.
        IronSource.showInterstitial()
        activity.dismissAdDialog(dialog)
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
        activity.dismissAdDialog(dialog)
    }

    override fun onInterstitialAdOpened() {

    }

    override fun onInterstitialAdClosed() {

    }

    override fun onInterstitialAdShowSucceeded() {

    }

    override fun onInterstitialAdShowFailed(error: IronSourceError?) {
        activity.dismissAdDialog(dialog)
    }

    override fun onInterstitialAdClicked() {
    }
}
