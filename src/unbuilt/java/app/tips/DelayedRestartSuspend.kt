package app.tips

import app.billing.BillingState
import app.events.EventBus
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.delay

suspend fun TipsController.delayedRestartSuspend() {
    delay(firstTipDelayMillis)
    // Checked after the delay, because premium or running state may change meanwhile.
    if (!BillingState.isPremium && !isRunning) {
        pendingJob?.cancel()
        pendingJob = EventBus.launch(EmptyCoroutineContext) { rewardReadyChecker() }
    }
}
