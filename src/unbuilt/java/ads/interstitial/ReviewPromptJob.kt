package ads.interstitial

import com.android.billingclient.api.IliiL1LliI1i_2

import kotlinx.coroutines.delay

import privacy.consent.ActivityHolder

/**
 * پریلودینگ خودکار تبلیغات
 */
 suspend fun ReviewPromptJob() {
    // The interstitial load starts after 500 ms, and the reward load about 2 s after the call.
    delay(500)
    // The manager is created once. If there is no live activity it stays null, loading is skipped,
    // and a later call tries again.
    if (IliiL1LliI1i_2.i1lLLiILI == null) {
        val activity = ActivityHolder.currentActivity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
        val activityLifecycle = activity?.lifecycle
        if (activityLifecycle != null) {
            val manager = InterstitialManager().apply {
                bindLifecycle(activityLifecycle)
            }
            IliiL1LliI1i_2.i1lLLiILI = manager
        }
    }

    // loadAd runs on every call, even when the manager already existed.
    IliiL1LliI1i_2.i1lLLiILI?.loadAd()
    delay(1500)
    if (IliiL1LliI1i_2.i1iL1ILlll1lL_3 == null) {
        val activity = ActivityHolder.currentActivity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
        val activityLifecycle = activity?.lifecycle
        if (activityLifecycle != null) {
            val manager = RewardAdManager().apply {
                bindLifecycle(activityLifecycle)
            }
            IliiL1LliI1i_2.i1iL1ILlll1lL_3 = manager
        }

    }
    IliiL1LliI1i_2.i1iL1ILlll1lL_3?.loadAd()
}
