/*
 * Gives every AdsSdk member an empty body, false or null, so a subclass overrides only the calls
 * it supports. getAdsId is final, so subclasses always report a null ads ID.
 */
package ads.facade

import android.content.Context
import android.widget.FrameLayout

/**
 * Abstract with no abstract members, so it is used only through a subclass, which can be empty.
 */
abstract class NoOpAds : AdsSdk {
    override fun init(context: Context) {}
    override fun showMediationDebugger(context: Context) {}
    override fun showBanner(bannerContainer: FrameLayout, listener: BannerListener) {}
    override fun hideBanner() {}
    override fun onCreate() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}
    override fun setUserIdentifier(userIdentifier: String) {}

    final override suspend fun getAdsId(): String? = null

    override fun loadInterstitial(placement: Int) {}
    override fun loadRewardAd(placement: Int) {}
    /**
     * Readiness and show calls report false, so callers treat ads as unavailable.
     */
    override fun isInterstitialReady(): Boolean = false
    override fun isRewardReady(): Boolean = false
    override fun showInterstitial(placement: Int): Boolean = false
    override fun showRewardAd(placement: Int): Boolean = false
    override fun addRewardAdListener(listener: RewardAdListener) {}
    override fun removeRewardAdListener(listener: RewardAdListener) {}
    override fun addInterstitialListener(listener: InterstitialAdHolder) {}
    override fun removeInterstitialListener(listener: InterstitialAdHolder) {}
}
