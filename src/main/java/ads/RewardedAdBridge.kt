/*
 * Receives AppLovin MAX rewarded-ad callbacks, including the reward grant, and passes each one to
 * every live RewardAdListener in listeners, treating each as a RewardAdManager. The lock on
 * listeners is held for each walk, and cleared references are skipped. Load, load-failure, display
 * and hide callbacks reach every live manager, along with loadId or showId. Click, display
 * failure, revenue and reward are acted on only by a manager whose isSameInstance accepts showId.
 * A reward sets that manager's rewardPending flag, and a display failure clears adShowing.
 */
package ads

import ads.interstitial.AdCounters
import ads.adapter.base.AnalyticsFacade
import ads.interstitial.RewardAdManager
import android.os.Bundle
import bundles.errorBundle
import bundles.toBundle
import bundles.toExtraBundle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import ads.facade.RewardAdListener
import java.lang.ref.SoftReference
import app.color.loader.AdStats

/** Forwards MAX rewarded ad callbacks to the registered listeners. */
internal object RewardedAdBridge : MaxRewardedAdListener, MaxAdRevenueListener {

    /**
     * Entries are soft references, so a listener can be collected while still registered. Changes
     * made from other threads must lock this list, because each callback iterates it under that
     * lock.
     */
    @JvmField
    val listeners = ArrayList<SoftReference<RewardAdListener>>()

    // Ids handed to listeners for load callbacks and for show callbacks
    @JvmField
    var loadId = 10000
    @JvmField
    var showId = 10000

    /**
     * A click is logged as rewarded_ad_press only for the manager that matches showId and has a
     * scene, which is sent as cause_analysis.
     */
    override fun onAdClicked(maxAd: MaxAd) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                maxAd.toBundle()
                (item as RewardAdManager).takeIf { it.isSameInstance(showId) }?.let {
                    it.scene?.let { cause ->
                        val extras = Bundle().apply {
                            putString("cause_analysis", cause)
                        }
                        AnalyticsFacade.logEvent("rewarded_ad_press", extras)
                    }
                }
            }
        }
    }

    /**
     * For the matching manager, a failed display clears adShowing, and scheduleRetry(false) runs
     * only when autoRetry is set.
     */
    override fun onAdDisplayFailed(
        maxAd: MaxAd, maxError: MaxError
    ) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                errorBundle(maxAd, maxError)
                (item as RewardAdManager).takeIf { it.isSameInstance(showId) }?.let { listener ->
                    listener.adShowing = false
                    for (inner in listener.listeners.toList()) {
                        inner.get()
                    }
                    if (listener.autoRetry) listener.scheduleRetry(false)
                }
            }
        }
    }

    /**
     * Every live manager gets onAdDisplayed with showId and the ad bundle, and no id check is made
     * here.
     */
    override fun onAdDisplayed(maxAd: MaxAd) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                val extras = maxAd.toBundle()
                (item as RewardAdManager).onAdDisplayed(showId, extras)
            }
        }
    }

    /**
     * Unlike the interstitial bridge, onAdClosed gets only showId and no bundle.
     */
    override fun onAdHidden(maxAd: MaxAd) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                maxAd.toBundle()
                (item as RewardAdManager).onAdClosed(showId)
            }
        }
    }

    /**
     * Every live manager is told of the failure with loadId.
     */
    override fun onAdLoadFailed(
        adUnitId: String, maxError: MaxError
    ) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                errorBundle(null, maxError)
                (item as RewardAdManager).onAdLoadFailed(loadId)
            }
        }
    }

    /**
     * Every live manager gets onAdLoaded with loadId, and any matching is left to the manager.
     */
    override fun onAdLoaded(maxAd: MaxAd) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                maxAd.toBundle()
                (item as RewardAdManager).onAdLoaded(loadId)
            }
        }
        maxAd.networkName
    }

    /**
     * Only a manager that matches showId bumps the rewarded shown counter and records the revenue
     * under the "REWARDED" tag.
     */
    override fun onAdRevenuePaid(maxAd: MaxAd) {
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                val extras = maxAd.toExtraBundle()
                (item as RewardAdManager).takeIf { it.isSameInstance(showId) }?.apply {
                    AdCounters.recordRewardAdShown()
                    AdStats.recordAdRevenue(extras, "REWARDED")
                }
            }
        }
        maxAd.revenue
    }

    /**
     * The reward's label and amount go into a bundle built before the lock is taken. The matching
     * manager is then flagged through rewardPending so that it knows a reward arrived.
     */
    override fun onUserRewarded(
        maxAd: MaxAd, maxReward: MaxReward
    ) {
        val extras = maxAd.toBundle()
        extras.putString("label", maxReward.label)
        extras.putInt("amount", maxReward.amount)
        synchronized(listeners) {
            for (ref in listeners) {
                val item = ref.get() ?: continue
                (item as RewardAdManager).takeIf { it.isSameInstance(showId) }?.let { listener ->
                    listener.rewardPending = true
                    // The rewarded_ad_receive event carries only the scene as cause_analysis, and
                    // nothing is logged when scene is null.
                    listener.scene?.let { cause ->
                        val extras = Bundle().apply {
                            putString("cause_analysis", cause)
                        }
                        AnalyticsFacade.logEvent("rewarded_ad_receive", extras)
                    }
                }
            }
        }
        maxReward.amount
    }
}
