/*
 * Waits the first-tip delay, then, for non-subscribers when tips are not running, replaces any
 * pending job with a newly posted restartTipsBlock call.
 */
package app.tips

import app.billing.BillingHolder
import events.EventBus
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.delay

suspend fun TipsController.delayedRestartSuspend() {
    delay(firstTipDelayMillis)
    if (!BillingHolder.subscribed && !isRunning) {
        pendingJob?.cancel()
        pendingJob = EventBus.postOn(EmptyCoroutineContext) { restartTipsBlock() }
    }
}
