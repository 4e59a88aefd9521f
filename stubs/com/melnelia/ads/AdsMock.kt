// Stand-in for the app's mock ads module, com.melnelia.ads.AdsMock, which the code loads by name (InitProvider 18) and
// which the first commit does not hold. The real AppLovin package is on the class path, but without the app's SDK key
// and a network it never initialises under Robolectric, so its loads never answer; this one answers every load with
// no fill (on the main thread, as an SDK's callback comes), is never ready, shows nothing and has no banner.
package com.melnelia.ads

import ads.facade.AdsSdk
import ads.facade.BannerListener
import ads.facade.InterstitialAdHolder
import ads.facade.RewardAdListener
import ads.interstitial.InterstitialManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class AdsMock : AdsSdk {
    private val main = Handler(Looper.getMainLooper())
    private val interstitialListeners = mutableListOf<InterstitialAdHolder>()
    private val rewardListeners = mutableListOf<RewardAdListener>()

    override fun init(context: Context) {}
    override fun showMediationDebugger(context: Context) {}
    override fun showBanner(bannerContainer: FrameLayout, listener: BannerListener) {}
    override fun hideBanner() {}
    override fun onCreate() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}
    override fun setUserIdentifier(userIdentifier: String) {}
    override suspend fun getAdsId(): String? = null

    override fun loadInterstitial(placement: Int) {
        main.post { interstitialListeners.toList().forEach { (it as? InterstitialManager)?.onAdLoadFailed(placement) } }
    }

    override fun loadRewardAd(placement: Int) {
        main.post { rewardListeners.toList().forEach { it.onAdLoadFailed(placement) } }
    }

    override fun isInterstitialReady() = false
    override fun isRewardReady() = false
    override fun showInterstitial(placement: Int) = false
    override fun showRewardAd(placement: Int) = false

    override fun addRewardAdListener(listener: RewardAdListener) {
        if (listener !in rewardListeners) rewardListeners.add(listener)
    }

    override fun removeRewardAdListener(listener: RewardAdListener) {
        rewardListeners.remove(listener)
    }

    override fun addInterstitialListener(listener: InterstitialAdHolder) {
        if (listener !in interstitialListeners) interstitialListeners.add(listener)
    }

    override fun removeInterstitialListener(listener: InterstitialAdHolder) {
        interstitialListeners.remove(listener)
    }
}
