package app.color

import ads.interstitial.RewardAdManager
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import ads.interstitial.AdManagers
import com.melnelia.framework.ActivityBase
import com.melnelia.mandalacolor.model.ColorDetail
import privacy.consent.AppContextHolder
/* Used by ids 0 and 1 only, left out below: these packages stand nowhere in this tree.
import progress.PaintProgress
import state.LoadState
import state.PaintEditState
*/
import app.colordetail2.BillingListenerDisposable
import app.colordetail2.WatermarkRemover as ColorDetailEffectListener

// Several lambdas share this body; id selects which one runs
class ColorDetailEffectLambda (
private val `$viewModel`: ColorDetailViewModel,
private val id: Int
    ) : Function1<Any?, Any?> {
    @Override
    override fun invoke(receiver: Any?): Any? {
        when (id) {
            /* Ids 0 and 1 (the view model's initial and loaded state) are called by nothing in this tree: the built
               view model starts from PaintEditState() and ColorLoadCoroutine sets the loaded palette itself.
            0 -> {
                // Id 0 builds the initial state and needs colorDetail to be set.
                val colorDetail: ColorDetail = `$viewModel`.colorDetail!!
                val isCompleted = PaintProgress.isCompleted(colorDetail)
                return PaintEditState(isCompleted = isCompleted)
            }
            1 -> {
                // Id 1 needs a PaintEditState receiver. It keeps the other fields and sets success
                // with the loaded data.
                return (receiver as PaintEditState).copy(
                    loadState = LoadState.LoadSuccess,
                    data = `$viewModel`.loadedData
                )
            }
            */
            else -> {
                // Id 2 runs as a DisposableEffect body, so the receiver is its scope.
                val disposableEffect = receiver as DisposableEffectScope
                val listener = ColorDetailEffectListener(`$viewModel`, 2)
                // Create the shared ad manager on the current activity if there is none yet
                if (AdManagers.reward == null) {
                    var activity: ActivityBase? = AppContextHolder.activity
                    // A finishing or destroyed activity counts as absent. Then no manager is
                    // created, and the listener is skipped unless one already exists.
                    if (activity == null || activity.isFinishing || activity.isDestroyed) {
                        activity = null
                    }
                    val lifecycle: Lifecycle? = activity?.lifecycle
                    if (lifecycle != null) {
                        val adManager = RewardAdManager()
                        adManager.bindLifecycle(lifecycle)
                        AdManagers.reward = adManager
                    }
                }
                AdManagers.reward?.addListener(listener)
                // The disposable is handed the same listener and becomes the effect's result.
                return BillingListenerDisposable(listener, 2)
            }
        }
    }
}
