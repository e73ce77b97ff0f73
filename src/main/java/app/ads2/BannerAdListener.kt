/*
 * Logs IronSource banner lifecycle callbacks at info level under one shared tag; leaving the
 * application is ignored.
 */
package app.ads2

import android.util.Log
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener

class BannerAdListener: BannerListener {
    override fun onBannerAdLoaded() {
        Log.i("AlroTra Ad State", "banner ad loaded")
    }

    override fun onBannerAdLoadFailed(error: IronSourceError?) {
        // The error may be null, in which case the message prints "null".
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

    override fun onBannerAdLeftApplication() {

    }
}
