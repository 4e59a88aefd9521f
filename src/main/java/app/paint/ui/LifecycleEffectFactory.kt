/*
 * Supplies the body of a DisposableEffect for a color detail, in one of two modes fixed by the
 * constructor used. Mode 0 wraps a ColorSourceData; mode 1 wraps a PaintViewModel and also creates
 * a WatermarkRemover listener, makes sure a shared reward manager exists, and registers the
 * listener with it. Either way the result is a PaintResultTask that carries the detail and the
 * glow flag.
 */
package app.paint.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import ads.interstitial.AdManagers
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

import ads.interstitial.RewardAdManager
import app.colordetail2.WatermarkRemover
import privacy.consent.AppContextHolder
import app.colordetail3.PaintViewModel

class LifecycleEffectFactory : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * 0 from the ColorSourceData constructor, 1 from the PaintViewModel one; invoke casts
     * viewModel according to this.
     */
    val type: Int
    val isGlowing: Boolean
    val sourceData: ColorDetail
    /**
     * Typed as Any because it holds either constructor's first argument.
     */
    val viewModel: Any

    constructor(source: ColorSourceData, detail: ColorDetail, isGlowing: Boolean) {
        type = 0
        this.isGlowing = isGlowing
        sourceData = detail
        viewModel = source
    }

    constructor(vm: PaintViewModel, detail: ColorDetail, isGlowing: Boolean) {
        type = 1
        viewModel = vm
        sourceData = detail
        this.isGlowing = isGlowing
    }

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (type == 0) {
            return PaintResultTask(viewModel as ColorSourceData, sourceData, isGlowing)
        }

        val vm = viewModel as PaintViewModel
        // This one listener object is both registered with the manager and passed into the
        // returned task.
        val listener = WatermarkRemover(vm, 1)

        // The shared manager is created lazily, bound to a still-alive activity.
        if (AdManagers.reward == null) {
            val activityRef = AppContextHolder.activity
            // A finishing or destroyed activity is dropped, so no manager is made on this call and
            // a later call tries again.
            val finalActivity = activityRef?.takeIf { !it.isFinishing && !it.isDestroyed }

            finalActivity?.lifecycle?.let { lifecycle ->
                RewardAdManager()
                    .apply { bindLifecycle(lifecycle) }
                    .let { AdManagers.reward = it }
            }
        }

        // If no manager exists, registration is skipped but the task is still returned.
        AdManagers.reward?.addListener(listener)

        return PaintResultTask(listener, sourceData, isGlowing)
    }
}
