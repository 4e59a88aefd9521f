package app.tips

import ads.facade.AdsFacade
import ads.interstitial.RewardAdManager
import com.android.billingclient.api.IliiL1LliI1i_2
import kotlinx.coroutines.delay
import privacy.consent.ActivityHolder

/**
 * Makes sure a manager exists, shows tips only if a reward ad is ready, then always hides them
 * after repeatTipDelayMs and restarts.
 */
internal suspend fun TipsController.restartTipsBlock() {
    if (IliiL1LliI1i_2.i1iL1ILlll1lL_3 == null) {
        // A finishing or destroyed activity is skipped. Without a live activity no manager is
        // created, so this round shows no tips.
        val activity = ActivityHolder.AppContextHolder.currentActivity
            ?.takeUnless { it.isFinishing || it.isDestroyed }
        val lifecycle = activity?.lifecycle
        if (lifecycle != null) {
            IliiL1LliI1i_2.i1iL1ILlll1lL_3 = RewardAdManager().also { it.bindLifecycle(lifecycle) }
        }
    }
    val cached = IliiL1LliI1i_2.i1iL1ILlll1lL_3 != null && AdsFacade.isRewardReady()
    if (cached) {
        showTips.value = true
    }
    val delayMs = repeatTipDelayMs
    delay(delayMs)
    showTips.value = false
    restartTips()
}
