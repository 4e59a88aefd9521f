/*
 * Wraps AppLovin MAX interstitial, rewarded and banner ads behind the NoOpAds interface, creating
 * each fullscreen ad lazily against the current activity from AppContextHolder. The first load of
 * each fullscreen format asks Amazon for a bid through DTBAdRequest and hands the wrapper to
 * AmazonBidCallback; later loads call MAX directly. The adLoadState flags record whether that
 * first bid request has gone out, and every destroy path resets them. Listeners are kept as soft
 * references in the shared InterstitialAdBridge and RewardedAdBridge lists. init must run before
 * onCreate, because onCreate and setUserIdentifier read the stored context.
 */
package ads

import privacy.consent.AppContextHolder
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import app.dispatch2.ThreadDispatcher
import app.kvstore.SelfAnalysisStore
import app.lifecycle.AppConfig
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinTermsAndPrivacyPolicyFlowSettings
import ads.facade.BannerListener
import ads.facade.InterstitialAdHolder
import ads.facade.NoOpAds
import ads.facade.RewardAdListener
import android.view.ViewGroup
import valdaVel.AdInitializer
import java.lang.ref.SoftReference

class MaxAdManager : NoOpAds() {
    /**
     * Each wrapper stays null until a getter builds it, and goes back to null on destroy, so the
     * next access builds a fresh ad and bid cycle.
     */
    var interstitialWrapper: FullscreenAdHolder? = null
    var bannerWrapper: MaxAdHolder? = null
    var rewardWrapper: FullscreenAdHolder? = null
    var context: Context? = null
    /**
     * Both lateinit properties must be assigned before init or any ad call; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adInitializer: AdInitializer
    // Its initialized / created flags are the interstitial / rewarded Amazon-bid flags.
    lateinit var adLoadState: AdInitializer

    /**
     * Builds the interstitial on first access. It returns null while there is no live activity, so
     * callers using ?.let then do nothing.
     */
    private val interstitial: FullscreenAdHolder?
        get() {
            if (interstitialWrapper == null) {
                // A new ad object has had no Amazon bid yet, so the flag is cleared even when no
                // activity is available.
                adLoadState.initialized = false
                val activity = AppContextHolder.activity
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    return interstitialWrapper
                }

                AppConfig.getInstance()
                val currentInterstitialAd = MaxInterstitialAd(
                    "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID",
                    activity
                ).apply {
                    setListener(InterstitialAdBridge)
                    setRevenueListener(InterstitialAdBridge)
                }
                val wrapper = FullscreenAdHolder()
                wrapper.adImpl = currentInterstitialAd
                interstitialWrapper = wrapper
            }
            return interstitialWrapper;
        }

    /**
     * Works like the interstitial getter, but takes the rewarded ad from MaxRewardedAd.getInstance
     * and clears the created flag instead.
     */
    private fun getRewardAd(): FullscreenAdHolder? {
        if (rewardWrapper == null) {
            adLoadState.created = false
            val activity = AppContextHolder.activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return rewardWrapper
            }

            AppConfig.getInstance()
            val currentRewardAd = MaxRewardedAd.getInstance(
                "YOUR_MAX_REWARDED_AD_UNIT_ID", activity
            )
            currentRewardAd.setListener(RewardedAdBridge)
            currentRewardAd.setRevenueListener(RewardedAdBridge)
            val wrapper = FullscreenAdHolder()
            wrapper.adImpl = currentRewardAd
            rewardWrapper = wrapper

        }
        return rewardWrapper
    }


    /**
     * Only stores the context and passes it on. onCreate reads this.context, so calling onCreate
     * first would hand null to AppLovinSdk.getInstance.
     */
    override fun init(context: Context) {
        adLoadState.init(context)
        adInitializer.init(context)
        this.context = context
    }

    override fun onCreate() {
        adLoadState.onCreate()

        val sdk = AppLovinSdk.getInstance(context)
        sdk.setMediationProvider("max")
        sdk.settings.setMuted(false)

        val termsAndPrivacyPolicyFlowSettings: AppLovinTermsAndPrivacyPolicyFlowSettings =
            sdk.settings.termsAndPrivacyPolicyFlowSettings
        termsAndPrivacyPolicyFlowSettings.setEnabled(true)
        termsAndPrivacyPolicyFlowSettings.setPrivacyPolicyUri(Uri.parse("https://www.publisher.example/privacy_policy.html"))
        termsAndPrivacyPolicyFlowSettings.setTermsOfServiceUri(Uri.parse("https://www.publisher.example/terms_of_services.html"))


        // The user identifier is set right after the initialize call, without waiting for its
        // completion callback, which is empty.
        AppLovinSdk.initializeSdk(context) {
        }
        SelfAnalysisStore.shared.getUserId()?.let {
            setUserIdentifier(it)
        }
    }

    override fun onResume() {
        adLoadState.onResume()
    }

    override fun onPause() {
        adLoadState.onPause()
    }

    /**
     * The destroy calls already clear both flags; the two lines after them leave the flags false
     * whatever order the calls run in.
     */
    override fun onDestroy() {
        destroyRewardAd()
        destroyInterstitial()
        destroyBanner()
        adLoadState.initialized = false
        adLoadState.created = false
    }

    /**
     * Does nothing silently if init has not yet supplied a context.
     */
    override fun setUserIdentifier(userIdentifier: String) {
        context?.let {
            AppLovinSdk.getInstance(it).setUserIdentifier(userIdentifier)
        }
    }

    override fun showMediationDebugger(context: Context) {
        AppLovinSdk.getInstance(context).showMediationDebugger()
    }

    /**
     * The orientation is saved on the bridge as loadId before anything else, even if no wrapper
     * can be built. Example: on the first call the created flag is false, so only the Amazon bid
     * request is sent; a second call with the flag true calls loadAd directly unless the wrapper
     * is marked destroyed.
     */
    override fun loadRewardAd(orientation: Int) {
        RewardedAdBridge.loadId = orientation
        getRewardAd()?.let { wrapper ->
            if (adLoadState.created) {
                if (wrapper.destroyed) {
                    return
                }
                (wrapper.adImpl as MaxRewardedAd?)?.loadAd()
            } else {
                // Request an Amazon bid before the first MAX load
                adLoadState.created = true
                DTBAdRequest().apply {
                    AppConfig.getInstance()
                    setSizes(
                        DTBAdSize.DTBVideo(
                            320,
                            480,
                            "YOUR_APS_REWARDED_SLOT_ID"
                        )
                    )
                    loadAd(AmazonBidCallback(wrapper))
                }
            }
        }
    }

    /**
     * Matching uses equals on the referenced listener. A cleared soft reference yields null and
     * never matches, so a listener is added at most once while it is still reachable.
     */
    override fun addRewardAdListener(listener: RewardAdListener) {
        synchronized(RewardedAdBridge.listeners) {
            RewardedAdBridge.listeners.forEach {
                if (it.get() == listener) return
            }
            RewardedAdBridge.listeners.add(SoftReference(listener))
        }
    }

    /**
     * Stops at the first match; the duplicate check in the add method keeps at most one entry per
     * listener.
     */
    override fun removeRewardAdListener(listener: RewardAdListener) {
        synchronized(RewardedAdBridge.listeners) {
            val iterator = RewardedAdBridge.listeners.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().get() == listener) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    /**
     * Returns true only when an ad was ready and showAd was called. Otherwise it starts a load and
     * returns false. With no live activity, getRewardAd is null and nothing loads.
     */
    override fun showRewardAd(orientation: Int): Boolean {
        RewardedAdBridge.showId = orientation
        getRewardAd()?.let { wrapper ->
            if (isRewardReady()) {
                (wrapper.adImpl as MaxRewardedAd?)?.showAd()
                return true
            }
            loadRewardAd(orientation)
        }
        return false
    }

    /**
     * False whenever there is no wrapper, no ad object, or the ad is not ready.
     */
    override fun isRewardReady(): Boolean {
        return (getRewardAd()?.adImpl as MaxRewardedAd?)?.isReady ?: false
    }

    /**
     * The destroyed flag is set first, so code still holding this wrapper, such as loadRewardAd,
     * skips it. MAX listeners are detached before destroy so no callbacks arrive afterwards.
     * Clearing the bridge list means subscribers must add themselves again after a rebuild.
     */
    fun destroyRewardAd() {
        rewardWrapper?.let {
            it.destroyed = true
            (it.adImpl as MaxRewardedAd?)?.run {
                setListener(null)
                setRevenueListener(null)
                destroy()
            }
            it.adImpl = null
            RewardedAdBridge.listeners.clear()
        }
        rewardWrapper = null
        adLoadState.created = false
    }

    /**
     * Mirrors loadRewardAd using the initialized flag and the interstitial slot, and sets the
     * bridge's loadId first.
     */
    override fun loadInterstitial(orientation: Int) {
        InterstitialAdBridge.loadId = orientation
        interstitial?.let {
            if (adLoadState.initialized) {
                if (!it.destroyed) {
                    (it.adImpl as MaxInterstitialAd?)?.loadAd()
                }
            } else {
                // Request an Amazon bid before the first MAX load
                adLoadState.initialized = true
                DTBAdRequest().apply {
                    AppConfig.getInstance()
                    setSizes(
                        DTBAdSize.DTBVideo(
                            320,
                            480,
                            "YOUR_APS_INTERSTITIAL_SLOT_ID"
                        )
                    )
                    loadAd(AmazonBidCallback(it))
                }
            }
        }
    }

    /**
     * Same soft-reference, duplicate-free rule as the rewarded listener list, but locked on the
     * interstitial list.
     */
    override fun addInterstitialListener(listener: InterstitialAdHolder) {
        synchronized(InterstitialAdBridge.listeners) {
            InterstitialAdBridge.listeners.forEach {
                if (it.get() == listener) return
            }
            InterstitialAdBridge.listeners.add(SoftReference(listener))
        }
    }

    override fun removeInterstitialListener(listener: InterstitialAdHolder) {
        synchronized(InterstitialAdBridge.listeners) {
            val iterator = InterstitialAdBridge.listeners.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().get() == listener) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    /**
     * Returns true only after a ready ad was shown; otherwise it triggers loadInterstitial and
     * returns false.
     */
    override fun showInterstitial(orientation: Int): Boolean {
        InterstitialAdBridge.showId = orientation
        interstitial?.let {
            if (isInterstitialReady()) {
                (it.adImpl as MaxInterstitialAd?)?.showAd()
                return true
            }
            loadInterstitial(orientation)
        }
        return false
    }

    override fun isInterstitialReady(): Boolean {
        return (interstitial?.adImpl as MaxInterstitialAd?)?.isReady ?: false
    }

    /**
     * Uses the same teardown order as destroyRewardAd and resets the interstitial bid flag.
     */
    fun destroyInterstitial() {
        interstitialWrapper?.let {
            it.destroyed = true
            (it.adImpl as MaxInterstitialAd?)?.run {
                setListener(null)
                setRevenueListener(null)
                destroy()
            }
            it.adImpl = null
            InterstitialAdBridge.listeners.clear()
        }
        interstitialWrapper = null
        adLoadState.initialized = false
    }

    override fun showBanner(bannerContainer: FrameLayout, listener: BannerListener) {
        // The banner work is wrapped in a Runnable so it always runs on the UI thread, since it
        // adds views to the container.
        val showTask = Runnable { AdViewListener.loadIntoContainer(this, bannerContainer, listener) }
        // Run directly on the main thread, otherwise post to it
        val looper = Looper.myLooper()
        if (looper != null && looper == Looper.getMainLooper()) {
            showTask.run()
        } else {
            ThreadDispatcher.postOnUi(showTask)
        }
    }

    /**
     * Only detaches the view; the ad view and bannerWrapper stay alive until destroyBanner.
     */
    override fun hideBanner() {
        bannerWrapper?.adView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    /**
     * The view is removed from its parent before its listeners are detached and it is destroyed.
     * The shared tracker and loadCallback on AdViewListener are cleared so they no longer point at
     * this banner.
     */
    fun destroyBanner() {
        bannerWrapper?.let {
            it.destroyed = true
            it.adView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                it.setListener(null)
                it.setRevenueListener(null)
                it.destroy()
            }
            it.adView = null
            it.isVisible = false
            AdViewListener.tracker = null
            AdViewListener.loadCallback = null
        }
        bannerWrapper = null
    }
}
