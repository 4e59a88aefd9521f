/*
 * Receives AppLovin MAX interstitial callbacks and passes each one to every live
 * InterstitialAdHolder in listeners, treating each as an InterstitialManager. Every callback holds
 * the lock on listeners for its whole walk and skips references that have been cleared. Each
 * manager is handed loadId for load callbacks or showId for show callbacks. Clicks, display
 * failures and revenue are acted on only by a manager whose matchesRequest accepts that id.
 * Display and hide events go to all live managers, which decide for themselves what to do.
 */
package ads

import ads.interstitial.AdCounters
import ads.interstitial.InterstitialManager
import ads.adapter.base.AnalyticsFacade
import android.os.Bundle
import bundles.errorBundle
import bundles.toBundle
import bundles.toExtraBundle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import ads.facade.InterstitialAdHolder
import java.lang.ref.SoftReference
import app.color.loader.AdStats

/** Forwards MAX interstitial ad callbacks to the registered listeners. */
internal object InterstitialAdBridge : MaxAdListener, MaxAdRevenueListener {

    /**
     * Soft references mean that being registered here does not by itself keep a holder alive. Code
     * that adds or removes entries from another thread needs the same lock, because each callback
     * iterates this list while holding it.
     */
    @JvmField
    val listeners = ArrayList<SoftReference<InterstitialAdHolder>>()

    // Ids handed to listeners for load callbacks and for show callbacks
    @JvmField
    var loadId = 10000
    @JvmField
    var showId = 10000

    /**
     * Only a manager that matches showId and has a non-null currentScene logs
     * interstitial_ad_press, with the scene sent as cause_analysis. When there is no scene, no
     * event is logged.
     */
    override fun onAdClicked(maxAd: MaxAd) {
        synchronized(listeners) {
            for (ref in listeners) {
                // A cleared reference is skipped, not removed, so the list keeps its dead entries.
                val item = ref.get() ?: continue
                maxAd.toBundle()
                (item as InterstitialManager).takeIf { it.matchesRequest(showId) }?.let { listener ->
                    listener.currentScene?.let { cause ->
                        val extras = Bundle()
                        extras.putString("cause_analysis", cause)
                        AnalyticsFacade.logEvent("interstitial_ad_press", extras)
                    }
                }
            }
        }
        maxAd.networkName
    }

    /**
     * For the matching manager, a failed display clears isShowing. A reload through
     * scheduleLoad(false) is scheduled only when reloadOnLoadFailure is set.
     */
    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                errorBundle(maxAd, maxError)
                (item as InterstitialManager).takeIf { it.matchesRequest(showId) }?.let { listener ->
                    listener.isShowing = false
                    for (inner in listener.listeners.toList()) {
                        inner.get()
                    }
                    if (listener.reloadOnLoadFailure) listener.scheduleLoad(false)
                }
            }
        }
        maxError.message
    }

    /**
     * No filtering happens here: every live manager gets showId and the ad bundle, and onAdShown
     * decides whether the event is its own.
     */
    override fun onAdDisplayed(maxAd: MaxAd) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                val extras = maxAd.toBundle()
                (item as InterstitialManager).onAdShown(showId, extras)
            }
        }
        maxAd.networkName
    }

    /**
     * As with display, every live manager receives the close through onAdClosed along with showId.
     */
    override fun onAdHidden(maxAd: MaxAd) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                val extras = maxAd.toBundle()
                (item as InterstitialManager).onAdClosed(showId, extras)
            }
        }
        maxAd.networkName
    }

    /**
     * Every live manager is told of the failure with loadId, and the ad unit id is not passed on.
     */
    override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                errorBundle(null, maxError)
                (item as InterstitialManager).onAdLoadFailed(loadId)
            }
        }
        maxError.message
    }

    /**
     * Only a manager that matches loadId logs interstitial_ad_load with status "true".
     */
    override fun onAdLoaded(maxAd: MaxAd) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                maxAd.toBundle()
                (item as InterstitialManager).takeIf { it.matchesRequest(loadId) }?.let {
                    val extras = Bundle()
                    extras.putString("status", true.toString())
                    AnalyticsFacade.logEvent("interstitial_ad_load", extras)
                }
                // This call sits outside the takeIf, so it runs on every live manager, matched or
                // not.
                item.cancelScheduledLoad(true)
            }
        }
        maxAd.networkName
    }

    /**
     * Only a manager that matches showId bumps the interstitial shown counter and records the
     * revenue under the "INTER" tag, using the extra bundle built from the ad.
     */
    override fun onAdRevenuePaid(maxAd: MaxAd) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                val extras = maxAd.toExtraBundle()
                (item as InterstitialManager).takeIf { it.matchesRequest(showId) }?.apply {
                    AdCounters.recordInterstitialShown()
                    AdStats.recordAdRevenue(extras, "INTER")
                }
            }
        }
        maxAd.revenue
    }
}
