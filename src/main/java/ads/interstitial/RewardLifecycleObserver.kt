/*
 * Routes Android lifecycle events to ad code and picks the work by the type given at construction.
 * Type 0 holds the app-wide state: on create it builds an InterstitialManager and a
 * RewardAdManager bound to the same Lifecycle and stores them in AdManagers. On pause it records
 * when the app left the screen, and on resume it may show an interstitial if the pause lasted long
 * enough. Type 1 and any other type toggle one manager's flags, register it with AdsFacade on
 * create and unregister it on destroy. onPause writes AdManagers.pausedAt, and onResume reads it
 * and then resets it.
 */
package ads.interstitial

import ads.facade.AdsFacade
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.config.RemoteConfigManager
import app.dispatch2.ThreadDispatcher
import events.EventBus
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privacy.consent.AppContextHolder

// type 0：全局广告生命周期（target 为 Lifecycle），1：InterstitialManager，其他：RewardAdManager
class RewardLifecycleObserver(
    val target: Any,
    val type: Int,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                AdsFacade.onCreate()

                // For type 0 the target must be a Lifecycle; any other object throws
                // ClassCastException here.
                val lifecycle = target as Lifecycle
                val interstitial = InterstitialManager().also { it.bindLifecycle(lifecycle) }
                AdManagers.interstitial = interstitial

                // bindLifecycle adds a type 2 observer for this manager to the same Lifecycle, so
                // its create, pause, resume and destroy handling follows this one.
                val reward = RewardAdManager().also { it.bindLifecycle(lifecycle) }
                AdManagers.reward = reward

                if (AdManagers.interstitial == null) {
                    // Falls back to the current activity's lifecycle only when that activity is
                    // neither finishing nor destroyed.
                    val activity = AppContextHolder.activity
                        ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    val activityLifecycle = activity?.lifecycle
                    if (activityLifecycle != null) {
                        AdManagers.interstitial = InterstitialManager().also {
                            it.bindLifecycle(activityLifecycle)
                        }
                    }
                }

                val interstitialManager = AdManagers.interstitial
                // The decompiled listener class is missing; it is registered here as a listener that ignores
                // both events.
                interstitialManager?.addListener(EmptyAdCallbacks())

                // Preloads both ads (ReviewPromptJob); it binds lifecycles, so it runs on the main thread.
                EventBus.launch(Dispatchers.Main) { ReviewPromptJob() }

                // Here the decompiled code also posted ads.tasks.BottomButtonLambda(2) to the UI
                // thread after 1000 ms; that runnable exists nowhere, so its work is missing:
                // ThreadDispatcher.postOnUiDelayed(BottomButtonLambda(2), 1000)
                // -1 means no pause time is recorded. onResume only checks the wait when the value
                // is above 0.
                AdManagers.pausedAt = -1L
            }

            1 -> {
                (target as InterstitialManager).apply {
                    loading = false
                    AdsFacade.addInterstitialListener(this)
                }
            }

            else -> {
                (target as RewardAdManager).apply {
                    // Clearing stopped turns loadAd and scheduleRetry back on after onDestroy
                    // turned them off.
                    stopped = false
                    AdsFacade.addRewardAdListener(this)
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                AdsFacade.onResume()

                // The resume interstitial needs both the remote switch and a recorded pause;
                // pausedAt stays -1 when an ad was showing at pause, so coming back from an ad
                // does not trigger another.
                if (
                    RemoteConfigManager.interstitialAdResumeTrigger &&
                    AdManagers.pausedAt > 0L
                ) {
                    // abs keeps the duration positive if the clock moved backwards. Example:
                    // paused at 10,000 ms and resumed at 40,000 ms with a wait time of 30 gives
                    // 30,000 >= 30,000, so the ad is shown.
                    val pausedDuration = abs(System.currentTimeMillis() - AdManagers.pausedAt)
                    val waitMillis = RemoteConfigManager.interstitialAdResumeWaitTime * 1000L
                    if (pausedDuration >= waitMillis) {
                        if (AdManagers.interstitial == null) {
                            val activity = AppContextHolder.activity
                                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                            val lifecycle = activity?.lifecycle
                            if (lifecycle != null) {
                                AdManagers.interstitial = InterstitialManager().also {
                                    it.bindLifecycle(lifecycle)
                                }
                            }
                        }
                        // Nothing is shown if no manager exists and none could be created from a
                        // live activity.
                        AdManagers.interstitial?.show("resume_paint", false)
                    }
                }
                // Reset on every resume whether or not an ad was shown, so a later resume without
                // a new pause does nothing.
                AdManagers.pausedAt = -1L
            }

            1 -> {
                (target as InterstitialManager).apply {
                    // isReloadAllowed is set true on pause and false here; a show still pending
                    // when the app returns restarts its load.
                    isReloadAllowed = false
                    if (pendingShow) {
                        scheduleLoad(false)
                    }
                }
            }

            else -> {
                (target as RewardAdManager).apply {
                    // Clearing the background mark first lets scheduleRetry post the delayed load
                    // that a pause skipped.
                    wasBackgrounded = false
                    if (retryScheduled) {
                        scheduleRetry(false)
                    }
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                AdsFacade.onPause()
                // Reads the managers stored in AdManagers, not the target, so it sees whichever
                // managers type 0 created.
                val activityAdShowing =
                    (AdManagers.interstitial?.isShowing == true) ||
                        (AdManagers.reward?.adShowing == true)
                AdManagers.pausedAt = if (activityAdShowing) -1L else System.currentTimeMillis()
            }

            1 -> {
                (target as InterstitialManager).apply {
                    isReloadAllowed = true
                    cancelScheduledLoad(false)
                }
            }

            else -> {
                (target as RewardAdManager).apply {
                    wasBackgrounded = true
                    // The post is removed but retryScheduled is kept, and onResume uses it to post
                    // the retry again.
                    cancelRetry(false)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                AdsFacade.onDestroy()
                // Clearing the shared references lets a later type 0 create store fresh managers;
                // the reward manager's own type 2 observer stops it.
                AdManagers.pausedAt = -1L
                AdManagers.interstitial = null
                AdManagers.reward = null
            }

            1 -> {
                (target as InterstitialManager).apply {
                    // Reverses create: loading is set back to true, the scheduled load is
                    // cancelled together with its flag, and the manager leaves the facade's
                    // listeners.
                    loading = true
                    cancelScheduledLoad(true)
                    AdsFacade.removeInterstitialListener(this)
                }
            }

            else -> {
                (target as RewardAdManager).apply {
                    // Setting stopped first means any later loadAd or scheduleRetry call on this
                    // manager returns at once.
                    stopped = true
                    cancelRetry(true)
                    AdsFacade.removeRewardAdListener(this)
                }
            }
        }
    }
}
