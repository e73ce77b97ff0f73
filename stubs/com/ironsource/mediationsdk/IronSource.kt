// Stand-in for the IronSource ads SDK (an ad service, not rebuilt): no ad is ever filled, so a
// load or show ends in the listener's failure callback, on the main thread.
package com.ironsource.mediationsdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

object IronSource {
    private var interstitialListener: InterstitialListener? = null
    private var rewardedListener: RewardedVideoListener? = null
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic fun setInterstitialListener(listener: InterstitialListener?) {
        interstitialListener = listener
    }

    @JvmStatic fun loadInterstitial() {
        val listener = interstitialListener ?: return
        main.post { listener.onInterstitialAdLoadFailed(IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show")) }
    }

    @JvmStatic fun showInterstitial() {
        val listener = interstitialListener ?: return
        main.post { listener.onInterstitialAdShowFailed(IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show")) }
    }

    @JvmStatic fun setRewardedVideoListener(listener: RewardedVideoListener?) {
        rewardedListener = listener
    }

    @JvmStatic fun showRewardedVideo() {
        val listener = rewardedListener ?: return
        main.post { listener.onRewardedVideoAdShowFailed(IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show")) }
    }

    /**
     * Does nothing in this stub, while IronSource expects this call from the activity's onPause so
     * it can pause its own work.
     */
    @JvmStatic fun onPause(activity: Activity) {}
}
