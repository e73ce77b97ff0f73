/*
 * Handles IronSource interstitial events for a ChatIntro screen. The ad is shown as soon as it
 * reports ready. The flow resumes through ChatIntro.continueAfterAd when loading fails, when
 * showing fails, or when the ad is closed. Open, show-success and click events do nothing.
 */
package app.ads3

import android.util.Log

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.torrovo.alrotra.ui.ChatIntro

class InterstitialAdListener(val chatIntro: ChatIntro) : InterstitialListener  {
    override fun onInterstitialAdReady() {
        IronSource.showInterstitial()
    }
    override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
        Log.i("AlroTra Ad State", "ad load error $ironSourceError")
        // A load failure is logged with the error and then continues the same way a closed ad
        // does, so the screen is not left waiting.
        ChatIntro.continueAfterAd(chatIntro)
    }
    override fun onInterstitialAdOpened() {
    }
    override fun onInterstitialAdClosed() {
        ChatIntro.continueAfterAd(chatIntro)
    }
    override fun onInterstitialAdShowSucceeded() {
    }
    override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
        ChatIntro.continueAfterAd(chatIntro)
    }
    override fun onInterstitialAdClicked() {
    }

}
