package app.tips

import androidx.compose.runtime.MutableState
import config.TipsConfig
import coroutine.CoroutineLauncher
import flags.AppFlags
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
        val tipsMode = TipsConfig.tipsMode
        // The config values are seconds, so 5 becomes 5000 ms.
        firstTipDelayMillis = TipsConfig.tipsCountdownTime * 1000L
        repeatTipDelayMillis = TipsConfig.tipsIntervalTime * 1000L
    }

    fun restartTips() {
        if (AppFlags.tipsBlocked || isRunning) return
        // Cancels any earlier cycle so that at most one TipsCycle job is held here.
        tipsJob?.cancel(null)
        tipsJob = CoroutineLauncher.launch(EmptyCoroutineContext, TipsCycle(this, null))
    }
}
