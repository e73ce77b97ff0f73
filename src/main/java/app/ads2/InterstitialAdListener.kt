/*
 * Handles IronSource interstitial callbacks. Each state is logged under one shared tag, and an ad
 * that reports ready is shown at once, so a successful load leads straight to display. Load and
 * show failures are logged without their error details; open and close are ignored.
 */
package app.ads2

import android.util.Log
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

class InterstitialAdListener: InterstitialListener {
    override fun onInterstitialAdReady() {
        Log.i("AlroTra Ad State", " Pop Up Ad load ready")
        IronSource.showInterstitial()
    }

    override fun onInterstitialAdShowSucceeded() {
        Log.i("AlroTra Ad State", "Pop Up Ad Load success")
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
        Log.i("AlroTra Ad State", "Pop Up Ad oad error")
    }

    override fun onInterstitialAdShowFailed(error: IronSourceError?) {
        Log.i("AlroTra Ad State", "Pop Up Ad show error")
    }

    override fun onInterstitialAdClicked() {
        Log.i("AlroTra Ad State", "Ad clicked")
    }

    override fun onInterstitialAdClosed() {
    }

    override fun onInterstitialAdOpened() {
    }
}
