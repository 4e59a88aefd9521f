package ads.interstitial

import ads.adapter.base.Analytics
import ads.facade.AdsIdSource
import ads.tasks.TargetRunnable
import androidx.lifecycle.Lifecycle
import android.os.Bundle
import app.billing.BillingState
import app.cache3.AppResources
import app.debug.DebugLog
import app.dispatch2.ThreadDispatcher
import com.applovin.impl.II1LlIll1lL_2
import tips.ErrorTipsHolder
import java.lang.ref.SoftReference
import privacy.consent.ActivityHolder
import app.color.loader.AdStats

class RewardAdManager : AdsIdSource.RewardAdListener {
    val listeners = mutableListOf<SoftReference<AdListener2>>()
    val retryOnFail = true
    val autoRetry = true
    /**
     * Each manager takes the next value of the shared counter, so isSameInstance ignores facade
     * callbacks that carry another manager's id.
     */
    val instanceId = ActivityHolder.AppContextHolder.adInstanceCounter++
    @Volatile var adShowing = false
    @Volatile var rewardPending = false
    var retryScheduled = false
    var scene: String? = null
    @Volatile var stopped = false
    var wasBackgrounded = false
    val retryRunnable = TargetRunnable(this, 3)

    // 2秒后重试
    fun scheduleRetry(isFirstTime: Boolean) {
        if (AdsIdSource.AdsFacade.isRewardReady()) return
        if (stopped) return
        // The flag is set before the background check, so a retry skipped in the background is
        // remembered and posted again by the lifecycle observer's onResume.
        retryScheduled = true

        // App在后台时，不预加载广告
        if (!isFirstTime && wasBackgrounded) return

        // Removing any pending post first keeps at most one retryRunnable queued. Passing false
        // keeps the flag that was just set.
        cancelRetry(false)
        ThreadDispatcher.postOnUiDelayed(retryRunnable, 2000)
    }

    fun cancelRetry(clearFlag: Boolean) {
        if (clearFlag) retryScheduled = false
        ThreadDispatcher.removeFromUi(retryRunnable)
    }

    fun loadAd() {
        if (stopped) return
        // An explicit load supersedes any pending retry, so the flag is cleared along with the
        // queued runnable.
        cancelRetry(true)
        AdsIdSource.AdsFacade.loadRewardAd(instanceId)
    }

    fun addListener(listener: AdListener2) {
        // Listeners are matched by referent. The same listener is never added twice, and cleared
        // references are left in the list.
        for (ref in listeners) {
            if (ref.get() == listener) return
        }
        listeners.add(SoftReference(listener))
    }

    fun removeListener(listener: AdListener2) {
        for (ref in listeners) {
            if (ref.get() == listener) {
                listeners.remove(ref)
                return
            }
        }
    }

    fun tryShowAd(sceneName: String) {
        if (BillingState.premium) return
        // The preference is read only while DebugLog.closeReward is null. After that the cached
        // value wins, and later changes to "close_reward" are not seen.
        val closeReward = DebugLog.closeReward ?: DebugLog.settings.getBoolean("close_reward", false).also { DebugLog.closeReward = it }
        if (closeReward) return

        this.scene = sceneName
        if (AdsIdSource.AdsFacade.isRewardReady()) {
            // adShowing takes the facade's result. The "yes" event is logged whether or not the
            // show call succeeded.
            adShowing = AdsIdSource.AdsFacade.showRewardAd(instanceId)
            Analytics.AnalyticsFacade.logEvent(
                "rewarded_ad_activate",
                II1LlIll1lL_2.iLIIIIilI1ilI("status", "yes", "cause_analysis", sceneName),
            )
            return
        }

        ErrorTipsHolder.show(AppResources.StringResources.ad_not_loaded)
        loadAd()
        Analytics.AnalyticsFacade.logEvent(
            "rewarded_ad_activate",
            Bundle().apply {
                putString("status", "none")
                putString("cause_analysis", sceneName)
            },
        )
    }

    override fun onAdLoaded(instanceId: Int) {
        if (isSameInstance(instanceId)) {
            Analytics.AnalyticsFacade.logEvent(
                "rewarded_ad_preload",
                Bundle().apply { putString("status", "true") },
            )
            // Iterating a snapshot lets listeners add or remove themselves during callbacks
            // without changing the list being walked.
            for (ref in listeners.toList()) {
                ref.get()
            }
        }
        // This runs whatever the instance id, so any loaded reward ad cancels this manager's
        // pending retry and clears its flag.
        cancelRetry(true)
    }

    override fun onAdLoadFailed(instanceId: Int) {
        if (!isSameInstance(instanceId)) return

        adShowing = false
        Analytics.AnalyticsFacade.logEvent(
            "rewarded_ad_preload",
            Bundle().apply { putString("status", "false") },
        )
        for (ref in listeners.toList()) {
            ref.get()
        }
        if (!autoRetry) return
        scheduleRetry(false)
    }

    override fun onAdDisplayed(instanceId: Int, extras: Bundle) {
        if (isSameInstance(instanceId)) {
            adShowing = true
            val source = extras.getString("net_name")
            val currentScene = scene
            if (currentScene != null) {
                val analyticsBundle = androidx.fragment.app.iLIIIIilI1ilI.IIILLlIi1IilI(
                    "cause_analysis",
                    currentScene,
                )
                analyticsBundle.putString("ad_platform", source ?: "")
                Analytics.AnalyticsFacade.logEvent("rewarded_ad_display", analyticsBundle)
            }

            val sceneValue = scene
            if (sceneValue != null) {
                Analytics.AnalyticsFacade.logEvent(
                    "rewarded_ad_view",
                    Bundle().apply { putString("cause_analysis", sceneValue) },
                )
            }

            AdStats.adId = extras.getString("ad_uid") ?: ""
            AdStats.adType = "REWARDED"

            for (ref in listeners.toList()) {
                ref.get()?.onAdOpened()
            }
        }

        // This runs for any instance id. Both display timestamps get the current time and are
        // written to preferences.
        val counters = AdCounters
        counters.cachedLongB = System.currentTimeMillis()
        counters.preferences.putLong("reward_ad_display_time", counters.cachedLongB)
        counters.cachedLongA = System.currentTimeMillis()
        counters.preferences.putLong("interstitial_display_time", counters.cachedLongA)
    }

    override fun onAdClosed(instanceId: Int) {
        if (isSameInstance(instanceId)) {
            adShowing = false
            val listenersSnapshot = listeners.toList()

            // While rewardPending is set, listeners get onAdFailed before onAdClosed. The flag is
            // then cleared so the next close does not report it again.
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
                // A new ad is requested right after close, so the next tryShowAd can find one
                // ready.
                loadAd()
            }
        }

        val counters = AdCounters
        counters.cachedLongB = System.currentTimeMillis()
        counters.preferences.putLong("reward_ad_display_time", counters.cachedLongB)
        counters.cachedLongA = System.currentTimeMillis()
        counters.preferences.putLong("interstitial_display_time", counters.cachedLongA)
    }

    fun isSameInstance(otherId: Int): Boolean = instanceId == otherId

    fun bindLifecycle(lifecycle: Lifecycle?) {
        if (lifecycle == null) return
        lifecycle.addObserver(RewardLifecycleObserver(this, 2))
    }
}
