// Part of the IronSource stand-in: the interstitial callbacks the app implements.
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError

interface InterstitialListener {
    fun onInterstitialAdReady()
    fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?)
    fun onInterstitialAdOpened()
    fun onInterstitialAdClosed()
    fun onInterstitialAdShowSucceeded()
    fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?)
    fun onInterstitialAdClicked()
}
