/*
 * Implements the AdsSdk facade on AppLovin MAX by passing nearly every call to one MaxAdManager.
 * Banner, interstitial, rewarded, lifecycle and debugger calls go through unchanged. Consent is
 * set directly on AppLovinPrivacySettings. The advertising ID is read from Google Play services on
 * the IO dispatcher. The extra public destroy, consent, params and banner-reload methods are not
 * part of the interface.
 */
package com.melnelia.ads

import ads.MaxAdManager
import ads.facade.AdsSdk
import ads.facade.BannerListener
import ads.facade.InterstitialAdHolder
import ads.facade.RewardAdListener
import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import privacy.consent.ActivityHolder
import valdaVel.AdInitializer

@Keep//防止被混淆
class AdsGooglePlay:AdsSdk {
    /**
     * Before any call reaches it, the manager gets two separate AdInitializer instances, one as
     * load state and one as initializer.
     */
    private val appLovinImpl = MaxAdManager().apply {
        this.adLoadState = AdInitializer()
        this.adInitializer = AdInitializer()
    }


    override fun init(context: Context) {
        appLovinImpl.init(context)
    }

    override fun onCreate() {
        appLovinImpl.onCreate()
    }

    override fun showBanner(bannerContainer: FrameLayout, listener: BannerListener) {
        appLovinImpl.showBanner(bannerContainer, listener)
    }

    override fun hideBanner() {
        appLovinImpl.hideBanner()
    }

    override fun addInterstitialListener(listener: InterstitialAdHolder) {
        appLovinImpl.addInterstitialListener(listener)
    }

    override fun removeInterstitialListener(listener: InterstitialAdHolder) {
        appLovinImpl.removeInterstitialListener(listener)
    }

    override fun loadInterstitial(i: Int) {
        appLovinImpl.loadInterstitial(i)
    }

    override fun isInterstitialReady(): Boolean {
        return appLovinImpl.isInterstitialReady()
    }

    override fun showInterstitial(i: Int): Boolean {
        return appLovinImpl.showInterstitial(i)
    }

    /**
     * Not an override, so it can only be reached through this concrete type.
     */
    fun destroyInterstitial() {
        appLovinImpl.destroyInterstitial()
    }

    override fun addRewardAdListener(listener: RewardAdListener) {
        appLovinImpl.addRewardAdListener(listener)
    }

    override fun removeRewardAdListener(listener: RewardAdListener) {
        appLovinImpl.removeRewardAdListener(listener)
    }

    override fun loadRewardAd(i: Int) {
        appLovinImpl.loadRewardAd(i)
    }

    override fun isRewardReady(): Boolean {
        return appLovinImpl.isRewardReady()
    }

    override fun showRewardAd(i: Int): Boolean {
        return appLovinImpl.showRewardAd(i)
    }

    fun destroyReward() {
        appLovinImpl.destroyRewardAd()
    }

    /**
     * The map is accepted and ignored.
     */
    fun setParams(params: Map<String, Any?>) {
        // The AppLovin implementation takes no extra parameters
    }

    fun setHasUserConsent(context: Context, hasUserConsent: Boolean) {
        // The application context is passed instead of the context given to the method.
        AppLovinPrivacySettings.setHasUserConsent(
            hasUserConsent, context.applicationContext
        )
    }

    override fun showMediationDebugger(context: Context) {
        appLovinImpl.showMediationDebugger(context)
    }

    override fun onResume() {
        appLovinImpl.onResume()
    }

    override fun onPause() {
        appLovinImpl.onPause()
    }

    override fun onDestroy() {
        appLovinImpl.onDestroy()
    }

    fun loadBanner() {
        // This does nothing when there is no banner wrapper or ad view yet. Auto refresh is paused
        // around the manual load and then turned back on.
        appLovinImpl.bannerWrapper?.adView?.apply {
            stopAutoRefresh()
            loadAd()
            startAutoRefresh()
        }
    }

    override suspend fun getAdsId(): String? {
        // The context is read on the calling thread, before the switch to IO.
        val context = ActivityHolder.appContext
        return withContext(Dispatchers.IO) {
            // getAdvertisingIdInfo blocks and cannot run on the main thread. The returned id can
            // be null, and any exception it throws passes to the caller.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        }
    }

    override fun setUserIdentifier(userIdentifier: String) {
        // The identifier is passed to the manager unchanged.
        appLovinImpl.setUserIdentifier(userIdentifier)
    }
}
