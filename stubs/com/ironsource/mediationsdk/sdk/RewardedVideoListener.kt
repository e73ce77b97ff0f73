// Part of the IronSource stand-in: the rewarded-video callbacks the app implements.
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

/**
 * IronSource's own interface has more callbacks.
 */
interface RewardedVideoListener {
    fun onRewardedVideoAdRewarded(placement: Placement?)
    fun onRewardedVideoAdClosed()
    fun onRewardedVideoAdShowFailed(error: IronSourceError?)
}
