/*
 * Manages one interstitial placement: show() decides whether an ad may appear, then either shows a
 * ready ad or starts a load through AdsFacade, tagging every request with this instance's
 * adRequestId. The onAdShown, onAdClosed and onAdLoadFailed callbacks ignore events carrying
 * another id, log analytics under currentScene, and notify soft-referenced listeners. The last
 * display or close time is kept both in AdCounters.cachedLongA and in preferences, and show()
 * reads it back as a cooldown. Delayed loads go through the single delayedLoadTask on the UI
 * thread.
 */
package ads.interstitial

import ads.adapter.base.AnalyticsFacade
import ads.facade.AdsFacade
import ads.facade.InterstitialAdHolder
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.billing.BillingHolder
import app.color.loader.AdStats
import app.colorgame.ColorGameStats
import app.config.RemoteConfigManager
import app.debug.DebugLog
import app.dispatch2.ThreadDispatcher
import app.lifecycle.AppConfig
import java.lang.ref.SoftReference
import kotlin.math.abs
import privacy.consent.AppContextHolder

// ============================================================
// Interstitial Manager - handles interstitial ad lifecycle
// ============================================================

class InterstitialManager : InterstitialAdHolder {

    /**
     * Post-increment gives each instance the counter's current value, so two managers never share
     * an id from the same counter.
     */
    val adRequestId: Int = AppContextHolder.requestCounter++

    @Volatile
    var loading: Boolean = false
    val reloadOnLoadFailure: Boolean = true
    var currentScene: String? = null
    val delayedLoadTask: Runnable = Runnable { loadAd() }

    @Volatile
    var isReloadAllowed: Boolean = false

    @Volatile
    var isShowing: Boolean = false

    /**
     * Soft references let a listener be collected without removing it here. Cleared entries stay
     * in the list and are skipped when listeners are notified.
     */
    val listeners = ArrayList<java.lang.ref.SoftReference<AdCallbacks>>()

    var displayStartTime: Long = 0
    var pendingShow: Boolean = false
    val reloadAfterClose: Boolean = true

    /**
     * Passing true also drops pendingShow. Both loadAd and scheduleLoad call this, so at most one
     * delayedLoadTask is queued.
     */
    fun cancelScheduledLoad(value: Boolean) {
        if (value) pendingShow = false
        ThreadDispatcher.removeFromUi(delayedLoadTask)
    }

    fun matchesRequest(id: Int): Boolean {
        return adRequestId == id
    }

    /**
     * Nothing is scheduled when an ad is already ready or a load is running. With force false and
     * isReloadAllowed set, only pendingShow is marked.
     */
    fun scheduleLoad(force: Boolean) {
        if (AdsFacade.isInterstitialReady()) return
        if (loading) return
        pendingShow = true
        if (!force && isReloadAllowed) return
        cancelScheduledLoad(false)
        // Any earlier task was removed in cancelScheduledLoad, so only one delayed load is ever pending.
        ThreadDispatcher.postOnUiDelayed(delayedLoadTask, 2000L)
    }

    /**
     * Cancels any delayed retry before loading, so a direct call and the 2 s retry cannot both
     * start a load.
     */
    fun loadAd() {
        if (loading) return
        cancelScheduledLoad(true)
        AdsFacade.loadInterstitial(adRequestId)
    }

    fun onAdShown(id: Int, info: Bundle) {
        if (!matchesRequest(id)) return
        isShowing = true
        val now = System.currentTimeMillis()
        displayStartTime = now
        // This updates the same cooldown timestamp that show() checks against interAdsInterval,
        // both in memory and in preferences.
        AdCounters.cachedLongA = now
        val prefs = AdCounters.getPreferences()
        prefs.putLong("interstitial_display_time", now)

        val network = info.getString("net_name")
        currentScene?.let { scene ->
            val params = Bundle().apply {
                putString("cause_analysis", scene)
                putString("ad_platform", network ?: "")
            }
            AnalyticsFacade.logEvent("interstitial_ad_display", params)
        }

        val adId = info.getString("ad_uid")
        AdStats.adId = adId ?: ""
        AdStats.adType = "INTER"

        // The loop runs over a copy of the list, so a callback that calls addListener does not
        // change the list during iteration.
        for (ref in listeners.toList()) {
            val callback = ref.get()
            callback?.onAdShown()
        }
    }

    fun onAdClosed(id: Int, info: Bundle) {
        if (matchesRequest(id)) {
            isShowing = false
            // When no shown event was recorded, the start time becomes now and the logged duration
            // is about zero.
            if (displayStartTime <= 0) {
                displayStartTime = System.currentTimeMillis()
            }
            val elapsed = abs(System.currentTimeMillis() - displayStartTime)
            val network = info.getString("net_name")
            val sec = AppContextHolder.convertDuration(3, elapsed, 0L)

            currentScene?.let { scene ->
                val params = Bundle().apply {
                    putString("cause_analysis", scene)
                    putLong("time", sec)
                    putString("ad_platform", network ?: "")
                }
                AnalyticsFacade.logEvent("interstitial_ad_finish", params)
            }

            for (ref in listeners.toList()) {
                val callback = ref.get()
                callback?.onAdDismissed()
            }

            // Reloads right after the close, so the next show() may find an ad ready.
            if (reloadAfterClose) {
                loadAd()
            }
        }
        // Runs even for another request's id, so any interstitial close restarts the cooldown.
        val now = System.currentTimeMillis()
        AdCounters.cachedLongA = now
        val prefs = AdCounters.getPreferences()
        prefs.putLong("interstitial_display_time", now)
    }

    fun onAdLoadFailed(id: Int) {
        if (!matchesRequest(id)) return
        isShowing = false
        val params = Bundle().apply {
            putString("status", "false")
        }
        AnalyticsFacade.logEvent("interstitial_ad_load", params)

        for (ref in listeners.toList()) {
            val callback = ref.get()
        }

        // A failed load is retried through scheduleLoad(false), which posts a load after 2000 ms
        // unless isReloadAllowed is set.
        if (!reloadOnLoadFailure) return
        scheduleLoad(false)
    }

    /**
     * Duplicates are found by equality of the live referents, so one callback is stored once.
     */
    fun addListener(callback: AdCallbacks) {
        for (ref in listeners) {
            if (ref.get() == callback) return
        }
        listeners.add(SoftReference(callback))
    }

    fun show(scene: String, skipChecks: Boolean) {
        if (!skipChecks) {
            // Without skipChecks the checks run in this order: subscription or debug flag,
            // new-user grace, interstitial cooldown, reward-ad cooldown.
            if (BillingHolder.subscribed || DebugLog.isCloseIntersEnabled()) return
            val totalColored = ColorGameStats.colorGameOpenedCount
            val session = AppConfig.sessionState
            val elapsed = abs(System.currentTimeMillis() - session.sessionStart)
            // Both conditions must hold. With level 3 and 300 s, a user with 2 games opened 100 s
            // into the session is blocked, and at 300 s the ad is allowed.
            if (totalColored <= RemoteConfigManager.newUserSafeLevel &&
                elapsed < RemoteConfigManager.newUserSafeTimeSeconds * 1000L) {
                return
            }

            val now = System.currentTimeMillis()
            // -1 means the value has not been read yet. It is loaded once from preferences, and 0
            // is the default when nothing is stored.
            if (AdCounters.cachedLongA == -1L) {
                AdCounters.cachedLongA = AdCounters.getPreferences().getLong("interstitial_display_time", 0L)
            }
            // With an interval of 60 and a last close 30 s ago, 30000 < 60000, so the request is
            // only logged with cd_status "yes".
            if (abs(now - AdCounters.cachedLongA) < RemoteConfigManager.interAdsInterval * 1000L) {
                val eventName = currentScene
                val ready = AdsFacade.isInterstitialReady()
                if (eventName != null) {
                    val params = Bundle().apply {
                        putString("status", if (ready) "yes" else "none")
                        putString("cd_status", "yes")
                        putString("cause_analysis", eventName)
                    }
                    AnalyticsFacade.logEvent("interstitial_ad_activate", params)
                }
                return
            }

            if (AdCounters.cachedLongB == -1L) {
                AdCounters.cachedLongB = AdCounters.getPreferences().getLong("reward_ad_display_time", 0L)
            }
            val rewardTime = AdCounters.cachedLongB
            // 0 means no reward ad is recorded. Otherwise interstitials wait 90 s after a reward
            // ad was shown.
            if (rewardTime > 0) {
                if (abs(System.currentTimeMillis() - rewardTime) < 90000) {
                    val eventName = currentScene
                    val ready = AdsFacade.isInterstitialReady()
                    if (eventName != null) {
                        val params = Bundle().apply {
                            putString("status", if (ready) "yes" else "none")
                            putString("cd_status", "yes")
                            putString("cause_analysis", eventName)
                        }
                        AnalyticsFacade.logEvent("interstitial_ad_activate", params)
                    }
                    return
                }
            }
        }

        currentScene = scene
        if (AdsFacade.isInterstitialReady()) {
            // isShowing takes the result of showInterstitial. onAdShown then sets it again when
            // the matching event arrives.
            isShowing = AdsFacade.showInterstitial(adRequestId)
            val params = Bundle().apply {
                putString("status", "yes")
                putString("cd_status", "none")
                putString("cause_analysis", scene)
            }
            AnalyticsFacade.logEvent("interstitial_ad_activate", params)
        } else {
            // When no ad is ready, this call starts a load and nothing is shown for it.
            loadAd()
            val params = Bundle().apply {
                putString("status", "none")
                putString("cd_status", "none")
                putString("cause_analysis", scene)
            }
            AnalyticsFacade.logEvent("interstitial_ad_activate", params)
        }
    }

    fun bindLifecycle(lifecycle: Lifecycle?) {
        // A null lifecycle is ignored, and no observer is added.
        if (lifecycle == null) return
        lifecycle.addObserver(RewardLifecycleObserver(this, 1))
    }
}
