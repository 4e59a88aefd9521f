package ads.facade

import android.os.Bundle

/** Marker for banner listeners handed to AdsSdk.showBanner. */
interface BannerListener

/** Receives rewarded-ad events for one ad instance id. */
interface RewardAdListener {
    fun onAdLoaded(instanceId: Int)
    fun onAdLoadFailed(instanceId: Int)
    fun onAdDisplayed(instanceId: Int, extras: Bundle)
    fun onAdClosed(instanceId: Int)
}

/** Marker for interstitial listeners registered through AdsSdk.addInterstitialListener. */
interface InterstitialAdHolder
