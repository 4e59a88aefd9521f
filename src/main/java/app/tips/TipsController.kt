package app.tips

import androidx.compose.runtime.MutableState
import app.billing.BillingHolder
import app.config.RemoteConfigManager
import events.EventBus
import kotlinx.coroutines.Job
import kotlin.coroutines.EmptyCoroutineContext

// 控制器
class TipsController(
    val showTips: MutableState<Boolean>
) {
    var tipsJob: Job? = null

    /**
     * Volatile so that a write from another thread is seen by the check in restartTips.
     */
    @Volatile
    var isRunning: Boolean = false

    var pendingJob: Job? = null

    val firstTipDelayMillis: Long
    val repeatTipDelayMillis: Long

    init {
        // The config values are seconds, so 5 becomes 5000 ms.
        firstTipDelayMillis = RemoteConfigManager.tipsCountdownTime * 1000L
        repeatTipDelayMillis = RemoteConfigManager.tipsIntervalTime * 1000L
    }

    fun restartTips() {
        if (BillingHolder.subscribed || isRunning) return
        // Cancels any earlier cycle so that at most one TipsCycle job is held here.
        tipsJob?.cancel(null)
        tipsJob = EventBus.postOn(EmptyCoroutineContext) { delayedRestartSuspend() }
    }

    /**
     * Paused (an overlay shows): the tip jobs are cancelled and the tips hidden; resumed: the
     * cycle restarts. isRunning is left true while paused so restartTips stays off.
     */
    fun setPaused(paused: Boolean) {
        if (!paused) {
            isRunning = false
            restartTips()
        } else {
            isRunning = true
            tipsJob?.cancel(null)
            tipsJob = null
            pendingJob?.cancel(null)
            pendingJob = null
            showTips.value = false
        }
    }
}
