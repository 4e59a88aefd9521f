package ads.interstitial

import ads.facade.AdsIdSource
import ads.tasks.BottomButtonLambda
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.config.SecondaryTokenHolder
import app.dispatch2.ThreadDispatcher
import com.android.billingclient.api.IliiL1LliI1i_2
import events.EventBus
import kotlin.math.abs
import privacy.consent.ActivityHolder

// type 0：全局广告生命周期（target 为 Lifecycle），1：InterstitialManager，其他：RewardAdManager
class RewardLifecycleObserver(
    val target: Any,
    val type: Int,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                AdsIdSource.AdsFacade.onCreate()

                // For type 0 the target must be a Lifecycle, or this cast throws.
                val lifecycle = target as Lifecycle
                val interstitial = InterstitialManager().also { it.bindLifecycle(lifecycle) }
                IliiL1LliI1i_2.i1lLLiILI = interstitial

                val reward = RewardAdManager().also { it.bindLifecycle(lifecycle) }
                IliiL1LliI1i_2.i1iL1ILlll1lL_3 = reward

                if (IliiL1LliI1i_2.i1lLLiILI == null) {
                    val activity = ActivityHolder.AppContextHolder.currentActivity
                        ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    val activityLifecycle = activity?.lifecycle
                    if (activityLifecycle != null) {
                        IliiL1LliI1i_2.i1lLLiILI = InterstitialManager().also {
                            it.bindLifecycle(activityLifecycle)
                        }
                    }
                }

                val interstitialManager = IliiL1LliI1i_2.i1lLLiILI
                interstitialManager?.addListener(ButtonClickLambda())

                EventBus.launchTask(ImageBoxLambda(2, null))

                ThreadDispatcher.postOnUiDelayed(BottomButtonLambda(2), 1000)
                // -1 means no pause time is recorded. onResume only checks the wait when the value
                // is above 0.
                IliiL1LliI1i_2.IIILLlIi1IilI = -1L
            }

            1 -> {
                (target as InterstitialManager).apply {
                    loading = false
                    AdsIdSource.AdsFacade.addInterstitialListener(this)
                }
            }

            else -> {
                (target as RewardAdManager).apply {
                    // This pairs with onDestroy. It re-enables the manager and registers it for
                    // facade callbacks.
                    stopped = false
                    AdsIdSource.AdsFacade.addRewardAdListener(this)
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                AdsIdSource.AdsFacade.onResume()

                if (
                    SecondaryTokenHolder.RemoteConfigManager.interstitialAdResumeTrigger &&
                    IliiL1LliI1i_2.IIILLlIi1IilI > 0L
                ) {
                    // abs keeps the duration non-negative if the clock moved backwards. For
                    // example, a wait time of 30 gives 30000 ms, so a 45 s pause qualifies and a
                    // 20 s pause does not.
                    val pausedDuration = abs(System.currentTimeMillis() - IliiL1LliI1i_2.IIILLlIi1IilI)
                    val waitMillis = SecondaryTokenHolder.RemoteConfigManager.interstitialAdResumeWaitTime * 1000L
                    if (pausedDuration >= waitMillis) {
                        if (IliiL1LliI1i_2.i1lLLiILI == null) {
                            val activity = ActivityHolder.AppContextHolder.currentActivity
                                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                            val lifecycle = activity?.lifecycle
                            if (lifecycle != null) {
                                IliiL1LliI1i_2.i1lLLiILI = InterstitialManager().also {
                                    it.bindLifecycle(lifecycle)
                                }
                            }
                        }
                        IliiL1LliI1i_2.i1lLLiILI?.show("resume_paint", false)
                    }
                }
                // The timestamp is reset after every resume, so one pause can trigger at most one
                // resume show.
                IliiL1LliI1i_2.IIILLlIi1IilI = -1L
            }

            1 -> {
                (target as InterstitialManager).apply {
                    isReloadAllowed = false
                    if (pendingShow) {
                        scheduleLoad(false)
                    }
                }
            }

            else -> {
                (target as RewardAdManager).apply {
                    wasBackgrounded = false
                    // A retry that scheduleRetry skipped while in the background is posted now.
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
                AdsIdSource.AdsFacade.onPause()
                val activityAdShowing =
                    (IliiL1LliI1i_2.I1iIIilLII1ii()?.isShowing == true) ||
                        (IliiL1LliI1i_2.Il1iIlL1L()?.adShowing == true)
                // A pause caused by a showing interstitial or reward ad stores -1, so coming back
                // from that ad never triggers the resume interstitial.
                IliiL1LliI1i_2.IIILLlIi1IilI = if (activityAdShowing) -1L else System.currentTimeMillis()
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
                    cancelRetry(false)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                AdsIdSource.AdsFacade.onDestroy()
                IliiL1LliI1i_2.IIILLlIi1IilI = -1L
                // Clearing the shared references lets onResume create a fresh InterstitialManager
                // for the current activity when needed.
                IliiL1LliI1i_2.i1lLLiILI = null
                IliiL1LliI1i_2.i1iL1ILlll1lL_3 = null
            }

            1 -> {
                (target as InterstitialManager).apply {
                    loading = true
                    cancelScheduledLoad(true)
                    AdsIdSource.AdsFacade.removeInterstitialListener(this)
                }
            }

            else -> {
                (target as RewardAdManager).apply {
                    // stopped is set first, so any scheduleRetry or loadAd reached after
                    // destruction returns early.
                    stopped = true
                    cancelRetry(true)
                    AdsIdSource.AdsFacade.removeRewardAdListener(this)
                }
            }
        }
    }
}
