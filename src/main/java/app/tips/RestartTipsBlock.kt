/*
 * Shows the tips only when a rewarded ad is ready, hides them after repeatTipDelayMillis, then
 * restarts the tips cycle, creating the reward manager first if missing.
 */
package app.tips

import ads.facade.AdsFacade
import ads.interstitial.RewardAdManager
import ads.interstitial.AdManagers
import kotlinx.coroutines.delay
import privacy.consent.AppContextHolder

internal suspend fun TipsController.restartTipsBlock() {
    if (AdManagers.reward == null) {
        // A finishing or destroyed activity is skipped, leaving reward null so no tips show.
        val activity = AppContextHolder.activity
            ?.takeUnless { it.isFinishing || it.isDestroyed }
        val lifecycle = activity?.lifecycle
        if (lifecycle != null) {
            AdManagers.reward = RewardAdManager().also { it.bindLifecycle(lifecycle) }
        }
    }
    val cached = AdManagers.reward != null && AdsFacade.isRewardReady()
    if (cached) {
        showTips.value = true
    }
    val delayMs = repeatTipDelayMillis
    delay(delayMs)
    showTips.value = false
    restartTips()
}
