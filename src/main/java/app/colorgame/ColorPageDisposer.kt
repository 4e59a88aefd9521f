/*
 * Tears down a coloring screen when its Compose effect is disposed: it detaches the lifecycle
 * observer, unhooks the screen's callbacks from the shared interstitial and reward ad managers,
 * and stops any pending tips work. It then measures the time spent since
 * ShareActionsHost.currentTiming, adds it to the current color detail's attribute, saves that
 * entity and logs a color_duration analytics event. The ad managers live in AdManagers and are
 * created here only if absent and a live activity exists; the tip counter is reset last.
 */
package app.colorgame

import ads.adapter.base.AnalyticsFacade as Analytics
import ads.interstitial.InterstitialManager
import ads.interstitial.RewardAdManager
import android.os.Bundle
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.color.cache.ColorRepository
import app.tips.TipsController
import app.tracking.EventTracker as ShareActionsHost
import ads.interstitial.AdManagers
import com.melnelia.framework.ActivityBase
import privacy.consent.AppContextHolder as ActivityHolder

class ColorPageDisposer(
    val lifecycleOwner: LifecycleOwner,
    val lifecycleObserver: ColorDetailLifecycleObserver,
    val listener: ads.interstitial.AdCallbacks,
    val callbackRegistry: ads.interstitial.AdListener2,
    val viewModel: TipsController
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)

        // Create the shared interstitial manager lazily, bound to the current live activity
        if (AdManagers.interstitial == null) {
            var activity: ActivityBase? = ActivityHolder.activity
            // A finishing or destroyed activity counts as absent, so no manager is bound to a
            // dying lifecycle and AdManagers.interstitial stays null.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                activity = null
            }
            val lifecycle: Lifecycle? = activity?.lifecycle
            if (lifecycle != null) {
                val manager = InterstitialManager()
                manager.bindLifecycle(lifecycle)
                AdManagers.interstitial = manager
            }
        }
        val manager1 = AdManagers.interstitial
        if (manager1 != null) {
            // Drop the first soft reference that points at this screen's listener
            val listeners = manager1.listeners
            // Only the first matching reference is removed; breaking right after the removal means
            // the iterator is never advanced over the changed list.
            val it = listeners.iterator()
            while (it.hasNext()) {
                val reference = it.next()
                if (reference.get() == listener) {
                    listeners.remove(reference)
                    break
                }
            }
        }

        if (AdManagers.reward == null) {
            var activity: ActivityBase? = ActivityHolder.activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                activity = null
            }
            val lifecycle: Lifecycle? = activity?.lifecycle
            if (lifecycle != null) {
                val manager = RewardAdManager()
                manager.bindLifecycle(lifecycle)
                AdManagers.reward = manager
            }
        }
        val manager2 = AdManagers.reward
        // If no reward manager could be created, this call is skipped.
        manager2?.removeListener(callbackRegistry)

        // Both tip jobs are cancelled and cleared and the tips are hidden, so no tips work from
        // this screen keeps running after it leaves.
        viewModel.isRunning = true
        viewModel.tipsJob?.cancel()
        viewModel.tipsJob = null
        viewModel.pendingJob?.cancel()
        viewModel.pendingJob = null
        viewModel.showTips.value = false

        ShareActionsHost.lastTimestamp = 0L
        val duration: Long = ActivityHolder.atLeast(
            System.currentTimeMillis() - ShareActionsHost.currentTiming,
            0L
        )

        // Store the time spent coloring and report it
        ShareActionsHost.currentColorDetail?.run {
            colorAttribute.apply {
                accumulateDuration(duration)
                // Accumulating before saving puts this session's time into the stored entity.
                ColorRepository.saveEntity(this)
            }
            // One hour in milliseconds, 3,600,000, passed as the upper argument to clamp for both
            // reported durations.
            val hour = 3600 * 1000L
            val param = Bundle().apply {
                putString("id", paintId)
                putLong(
                    "color_duration",
                    ActivityHolder.clamp(1, duration, hour)
                )
                putInt(
                    "tip_utilized",
                    ShareActionsHost.tipsUseCount
                )
                putInt(
                    "skill_advancement",
                    this@run.colorAttribute.progress
                )
                // For example, progress 60 with progressBefore 45 reports 15.
                putInt(
                    "progress_variation",
                    this@run.colorAttribute.progress - ShareActionsHost.progressBefore
                )
                // total_duration carries the clamped total only once the attribute is finished;
                // otherwise it is sent as 0.
                when {
                    ShareActionsHost.currentColorDetail!!.colorAttribute.finished -> {
                        putLong(
                            "total_duration",
                            ActivityHolder.clamp(
                                1,
                                this@run.colorAttribute.totalDuration,
                                hour
                            )
                        )
                    }

                    else -> {
                        putLong("total_duration", 0L)
                    }
                }
            }
            Analytics.logEvent("color_duration", param)
        }

        // Runs even when there is no current color detail, so the next session counts tips from
        // zero.
        ShareActionsHost.tipsUseCount = 0
    }
}
