/*
 * Receives the ad SDK's banner lifecycle callbacks and only writes each event to the info log
 * under one shared tag, changing no state, so a load failure is reported but nothing here retries
 * it.
 */
package app.main

import android.util.Log
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener

class BannerAdListener: BannerListener {
    override fun onBannerAdLoaded() {
        Log.i("AlroTra Ad State", "banner ad loaded")
    }

    /**
     * error is nullable and goes through a string template, so a null error is logged as the text
     * null.
     */
    override fun onBannerAdLoadFailed(error: IronSourceError?) {
        Log.i("AlroTra Ad State", "banner ad error: $error")
    }

    override fun onBannerAdClicked() {
        Log.i("AlroTra Ad State", "banner ad clicked")
    }

    override fun onBannerAdScreenPresented() {
        Log.i("AlroTra Ad State", "banner ad showed")
    }

    override fun onBannerAdScreenDismissed() {
        Log.i("AlroTra Ad State", "banner ad dismissed")
    }

    /**
     * Leaving the app produces no log entry.
     */
    override fun onBannerAdLeftApplication() {

    }
}
