/*
 * Preloads an interstitial ad and then a reward ad. A manager is created only when its AdManagers
 * slot is empty and a live activity exists. It waits 500 ms before the interstitial and another
 * 1500 ms before the reward ad, so the reward load starts about two seconds after the call.
 */
package ads.interstitial

import kotlinx.coroutines.delay

import privacy.consent.AppContextHolder as ActivityHolder

/**
 * پریلودینگ خودکار تبلیغات
 */
 suspend fun ReviewPromptJob() {
    delay(500)
    // An existing manager is reused; without a live activity the slot stays null and the safe call
    // skips loadAd.
    if (AdManagers.interstitial == null) {
        val activity = ActivityHolder.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
        val activityLifecycle = activity?.lifecycle
        if (activityLifecycle != null) {
            val manager = InterstitialManager().apply {
                // The manager is bound to the activity lifecycle before it is stored in the shared
                // slot.
                bindLifecycle(activityLifecycle)
            }
            AdManagers.interstitial = manager
        }
    }

    AdManagers.interstitial?.loadAd()
    delay(1500)
    if (AdManagers.reward == null) {
        val activity = ActivityHolder.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
        val activityLifecycle = activity?.lifecycle
        if (activityLifecycle != null) {
            val manager = RewardAdManager().apply {
                bindLifecycle(activityLifecycle)
            }
            AdManagers.reward = manager
        }

    }
    AdManagers.reward?.loadAd()
}
