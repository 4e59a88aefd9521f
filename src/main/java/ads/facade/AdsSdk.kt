/*
 * Declares the ad operations the app calls: start-up and lifecycle hooks, banner show and hide,
 * interstitial and rewarded loading and showing with readiness checks, and listener registration.
 */
package ads.facade

import android.content.Context
import android.widget.FrameLayout

/**
 * Ad SDK surface used by the app; AdsFacade forwards to the implementation loaded at start-up.
 */
interface AdsSdk {
    fun init(context: Context)
    fun showMediationDebugger(context: Context)
    fun showBanner(bannerContainer: FrameLayout, listener: BannerListener)
    fun hideBanner()
    fun onCreate()
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun setUserIdentifier(userIdentifier: String)
    /**
     * Suspends, and its nullable return type lets callers receive no id.
     */
    suspend fun getAdsId(): String?
    fun loadInterstitial(placement: Int)
    fun loadRewardAd(placement: Int)
    fun isInterstitialReady(): Boolean
    fun isRewardReady(): Boolean
    fun showInterstitial(placement: Int): Boolean
    fun showRewardAd(placement: Int): Boolean
    /**
     * Rewarded and interstitial listeners have separate add and remove pairs, each taking its own
     * listener type.
     */
    fun addRewardAdListener(listener: RewardAdListener)
    fun removeRewardAdListener(listener: RewardAdListener)
    fun addInterstitialListener(listener: InterstitialAdHolder)
    fun removeInterstitialListener(listener: InterstitialAdHolder)
}
