/*
 * Routes every AdsSdk call to one delegate resolved lazily from InitProvider. Most calls return at
 * once when BillingHolder.subscribed is true, but hiding the banner, onDestroy, listener removal,
 * the debugger and the ID lookup go through regardless. Each call runs inside runCatching, so a
 * missing or throwing delegate never reaches the caller: void calls do nothing and queries give
 * false or null.
 */
package ads.facade

import app.settings.InitProvider
import android.content.Context
import android.widget.FrameLayout
import app.billing.BillingHolder

object AdsFacade : AdsSdk {

    var disabled = false

    // The mock ads module, where the build holds one, goes before the AppLovin one.
    private val delegate by lazy { InitProvider(18)() ?: InitProvider(17)() }
    /**
     * The cast runs inside each caller's runCatching, so a delegate of another type ends as a
     * caught failure rather than a crash.
     */
    val adsDelegate: AdsSdk?
        get() = delegate as AdsSdk?

    init {
        lazy(InitProvider(18))
    }

    /**
     * Subscribers never start the ads SDK.
     */
    override fun init(context: Context) {
        if (BillingHolder.subscribed) return
        runCatching { adsDelegate?.init(context) }
    }

    override fun showMediationDebugger(context: Context) {
        runCatching { adsDelegate?.showMediationDebugger(context) }
    }

    override fun showBanner(bannerContainer: FrameLayout, listener: BannerListener) {
        if (BillingHolder.subscribed) return
        runCatching { adsDelegate?.showBanner(bannerContainer, listener) }
    }

    /**
     * Not gated on subscription, so a banner shown before the user subscribed can still be hidden.
     */
    override fun hideBanner() { runCatching { adsDelegate?.hideBanner() } }

    override fun onCreate() {
        if (BillingHolder.subscribed) return
        runCatching { adsDelegate?.onCreate() }
    }

    override fun onResume() {
        if (BillingHolder.subscribed) return
        runCatching { adsDelegate?.onResume() }
    }

    override fun onPause() {
        if (BillingHolder.subscribed) return
        runCatching { adsDelegate?.onPause() }
    }

    override fun onDestroy() { runCatching { adsDelegate?.onDestroy() } }

    override fun setUserIdentifier(userIdentifier: String) {
        if (BillingHolder.subscribed) return
        runCatching { adsDelegate?.setUserIdentifier(userIdentifier) }
    }

    /**
     * Null when there is no delegate, when the delegate returns null, or when it throws.
     */
    override suspend fun getAdsId(): String? = runCatching {
        adsDelegate?.getAdsId()
    }.getOrNull()

    override fun loadInterstitial(placement: Int) {
        if (BillingHolder.subscribed) return
        runCatching { adsDelegate?.loadInterstitial(placement) }
    }

    override fun loadRewardAd(placement: Int) {
        if (BillingHolder.subscribed) return
        runCatching { adsDelegate?.loadRewardAd(placement) }
    }

    /**
     * False covers three cases: a subscribed user, no delegate (null ?: false gives false), or a
     * thrown exception.
     */
    override fun isInterstitialReady(): Boolean =
        if (BillingHolder.subscribed) false
        else runCatching { adsDelegate?.isInterstitialReady() ?: false }.getOrElse { false }

    override fun isRewardReady(): Boolean =
        if (BillingHolder.subscribed) false
        else runCatching { adsDelegate?.isRewardReady() ?: false }.getOrElse { false }

    override fun showInterstitial(placement: Int): Boolean =
        if (BillingHolder.subscribed) false
        else runCatching { adsDelegate?.showInterstitial(placement) ?: false }.getOrElse { false }

    override fun showRewardAd(placement: Int): Boolean =
        if (BillingHolder.subscribed) false
        else runCatching { adsDelegate?.showRewardAd(placement) ?: false }.getOrElse { false }

    override fun addRewardAdListener(listener: RewardAdListener) {
        if (BillingHolder.subscribed) return
        runCatching { adsDelegate?.addRewardAdListener(listener) }
    }

    /**
     * Removals skip the subscription check, so a listener added before subscribing can still be
     * detached.
     */
    override fun removeRewardAdListener(listener: RewardAdListener) {
        runCatching { adsDelegate?.removeRewardAdListener(listener) }
    }

    override fun addInterstitialListener(listener: InterstitialAdHolder) {
        if (BillingHolder.subscribed) return
        runCatching { adsDelegate?.addInterstitialListener(listener) }
    }

    override fun removeInterstitialListener(listener: InterstitialAdHolder) {
        runCatching { adsDelegate?.removeInterstitialListener(listener) }
    }
}
