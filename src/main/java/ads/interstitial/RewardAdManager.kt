/*
 * Drives one rewarded ad slot. It asks AdsFacade to load and show a rewarded ad under its own
 * instance id, reacts to the facade's load, display and close callbacks, and passes open, close
 * and failure events on to listeners that it holds softly. Most callback work is skipped when the
 * id belongs to another manager, but display and close still stamp the shared display times. A
 * failed load of its own ad schedules a reload two seconds later unless the app is in the
 * background, and a close of its own ad starts a fresh load. The lifecycle observer sets stopped
 * and wasBackgrounded, and both flags gate these loads.
 */
package ads.interstitial

import ads.adapter.base.AnalyticsFacade
import ads.facade.AdsFacade
import ads.facade.RewardAdListener
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import android.os.Bundle
import app.billing.BillingHolder
import app.cache3.StringResources
import app.debug.DebugLog
import app.dispatch2.ThreadDispatcher
import app.util.ToastHelper as ErrorTipsHolder
import java.lang.ref.SoftReference
import privacy.consent.AppContextHolder
import app.color.loader.AdStats

class RewardAdManager : RewardAdListener {
    /**
     * Listeners are held through SoftReference so the manager does not keep them alive; entries
     * whose referent is gone stay in the list and are skipped wherever get() returns null.
     */
    val listeners = mutableListOf<SoftReference<AdListener2>>()
    val retryOnFail = true
    val autoRetry = true
    /**
     * Taken from a shared counter that is post-incremented, so the next manager built sees a value
     * one higher; facade callbacks are matched against it in isSameInstance.
     */
    val instanceId = AppContextHolder.adInstanceCounter++
    @Volatile var adShowing = false
    /**
     * When set at close time, listeners get onAdFailed with the scene before onAdClosed; every
     * close of this instance resets it.
     */
    @Volatile var rewardPending = false
    /**
     * Marks that a reload is wanted; it survives a pause so onResume can repost it, and only
     * cancelRetry(true) clears it.
     */
    var retryScheduled = false
    var scene: String? = null
    /**
     * Set by the observer on destroy and cleared on create; while it is true, loadAd and
     * scheduleRetry return at once.
     */
    @Volatile var stopped = false
    var wasBackgrounded = false
    /**
     * A single fixed Runnable lets cancelRetry remove the same callback that scheduleRetry posted.
     */
    val retryRunnable = Runnable { loadAd() }

    // 2秒后重试
    fun scheduleRetry(isFirstTime: Boolean) {
        if (AdsFacade.isRewardReady()) return
        if (stopped) return
        // The flag is set before the background check, so a retry skipped while backgrounded is
        // still recorded and onResume can post it later.
        retryScheduled = true

        // App在后台时，不预加载广告
        if (!isFirstTime && wasBackgrounded) return

        // Drops an earlier post of the same runnable first; passing false keeps the flag that was
        // just set.
        cancelRetry(false)
        ThreadDispatcher.postOnUiDelayed(retryRunnable, 2000)
    }

    fun cancelRetry(clearFlag: Boolean) {
        if (clearFlag) retryScheduled = false
        ThreadDispatcher.removeFromUi(retryRunnable)
    }

    fun loadAd() {
        if (stopped) return
        // Clearing the flag and the pending post means a load started here is not followed by a
        // duplicate timed load.
        cancelRetry(true)
        AdsFacade.loadRewardAd(instanceId)
    }

    fun addListener(listener: AdListener2) {
        for (ref in listeners) {
            // Compares with ==, so an equal listener counts as a duplicate, not only the same
            // object.
            if (ref.get() == listener) return
        }
        listeners.add(SoftReference(listener))
    }

    fun removeListener(listener: AdListener2) {
        for (ref in listeners) {
            if (ref.get() == listener) {
                // The method returns straight after the removal, so the loop never goes on over
                // the changed list.
                listeners.remove(ref)
                return
            }
        }
    }

    fun tryShowAd(sceneName: String) {
        if (BillingHolder.subscribed) return
        // The debug switch is read from settings once and cached in DebugLog.closeReward; later
        // calls use the cached value.
        val closeReward = DebugLog.closeReward ?: DebugLog.getSettings().getBoolean("close_reward", false).also { DebugLog.closeReward = it }
        if (closeReward) return

        this.scene = sceneName
        if (AdsFacade.isRewardReady()) {
            // adShowing takes the facade's show result at once, before onAdDisplayed confirms it.
            adShowing = AdsFacade.showRewardAd(instanceId)
            AnalyticsFacade.logEvent(
                "rewarded_ad_activate",
                bundleOf("status" to "yes", "cause_analysis" to sceneName),
            )
            return
        }

        // With no ad ready, the user sees a toast, a load starts, and the event is logged with
        // status none.
        ErrorTipsHolder.show(StringResources.ad_not_loaded)
        loadAd()
        AnalyticsFacade.logEvent(
            "rewarded_ad_activate",
            Bundle().apply {
                putString("status", "none")
                putString("cause_analysis", sceneName)
            },
        )
    }

    override fun onAdLoaded(instanceId: Int) {
        if (isSameInstance(instanceId)) {
            AnalyticsFacade.logEvent(
                "rewarded_ad_preload",
                Bundle().apply { putString("status", "true") },
            )
            for (ref in listeners.toList()) {
                ref.get()
            }
        }
        // Runs for any instance id, so a load finished for another manager also clears this one's
        // pending retry.
        cancelRetry(true)
    }

    override fun onAdLoadFailed(instanceId: Int) {
        if (!isSameInstance(instanceId)) return

        adShowing = false
        AnalyticsFacade.logEvent(
            "rewarded_ad_preload",
            Bundle().apply { putString("status", "false") },
        )
        for (ref in listeners.toList()) {
            ref.get()
        }
        if (!autoRetry) return
        // Passing false skips the post while wasBackgrounded is set, but retryScheduled still
        // records the request for onResume.
        scheduleRetry(false)
    }

    override fun onAdDisplayed(instanceId: Int, extras: Bundle) {
        if (isSameInstance(instanceId)) {
            adShowing = true
            val source = extras.getString("net_name")
            val currentScene = scene
            if (currentScene != null) {
                val analyticsBundle = bundleOf("cause_analysis" to currentScene)
                analyticsBundle.putString("ad_platform", source ?: "")
                AnalyticsFacade.logEvent("rewarded_ad_display", analyticsBundle)
            }

            val sceneValue = scene
            if (sceneValue != null) {
                AnalyticsFacade.logEvent(
                    "rewarded_ad_view",
                    Bundle().apply { putString("cause_analysis", sceneValue) },
                )
            }

            // Holds the last displayed ad's uid, or an empty string when the extras lack it.
            AdStats.adId = extras.getString("ad_uid") ?: ""
            AdStats.adType = "REWARDED"

            for (ref in listeners.toList()) {
                ref.get()?.onAdOpened()
            }
        }

        // These timestamps are stored for every display callback whatever its instance id, and a
        // reward display also updates the interstitial display time.
        AdCounters.cachedLongB = System.currentTimeMillis()
        AdCounters.getPreferences().putLong("reward_ad_display_time", AdCounters.cachedLongB)
        AdCounters.cachedLongA = System.currentTimeMillis()
        AdCounters.getPreferences().putLong("interstitial_display_time", AdCounters.cachedLongA)
    }

    override fun onAdClosed(instanceId: Int) {
        if (isSameInstance(instanceId)) {
            adShowing = false
            // A copy is walked so that listeners which add or remove themselves during the
            // callbacks do not change the list being iterated.
            val listenersSnapshot = listeners.toList()

            if (rewardPending) {
                for (ref in listenersSnapshot) {
                    ref.get()?.onAdFailed(scene)
                }
            }
            rewardPending = false

            for (ref in listenersSnapshot) {
                ref.get()?.onAdClosed()
            }

            if (retryOnFail) {
                // Starts the next load right after the ad closes; loadAd returns early if the
                // manager is stopped.
                loadAd()
            }
        }

        AdCounters.cachedLongB = System.currentTimeMillis()
        AdCounters.getPreferences().putLong("reward_ad_display_time", AdCounters.cachedLongB)
        AdCounters.cachedLongA = System.currentTimeMillis()
        AdCounters.getPreferences().putLong("interstitial_display_time", AdCounters.cachedLongA)
    }

    fun isSameInstance(otherId: Int): Boolean = instanceId == otherId

    fun bindLifecycle(lifecycle: Lifecycle?) {
        if (lifecycle == null) return
        // Type 2 selects the RewardAdManager branch of the observer, which registers with the
        // facade on create and unregisters on destroy.
        lifecycle.addObserver(RewardLifecycleObserver(this, 2))
    }
}
