/*
 * Shows an interstitial as soon as the SDK reports one loaded, and hides an optional progress view
 * when the attempt ends, whether by load failure, show failure or the ad being closed. Every other
 * event is only logged.
 */
package app.main

import android.util.Log
import android.view.View
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

/**
 * progress defaults to null, and in that case the safe calls skip every visibility update.
 */
class InterstitialAdListener(private val progress: View? = null) : InterstitialListener {
    override fun onInterstitialAdReady() {
        Log.i("AlroTra Ad State", " Pop Up Ad load ready")
        // Showing right in the ready callback joins loading and display into one step; the
        // progress view stays visible until the ad closes or a failure arrives.
        IronSource.showInterstitial()

    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
        Log.i("AlroTra Ad State", "Pop Up Ad oad error")
        progress?.visibility = View.GONE
    }

    override fun onInterstitialAdOpened() {

    }

    override fun onInterstitialAdClosed() {
        progress?.visibility = View.GONE

    }

    override fun onInterstitialAdShowSucceeded() {
        Log.i("AlroTra Ad State", "Pop Up Ad Load success")
    }

    override fun onInterstitialAdShowFailed(error: IronSourceError?) {
        Log.i("AlroTra Ad State", "Pop Up Ad show error")
        progress?.visibility = View.GONE
    }

    override fun onInterstitialAdClicked() {
        Log.i("AlroTra Ad State", "Ad clicked")
    }
}
