package app.premium.subscribe

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import coroutine.jobs.CoroutineRunner
import coroutine.jobs.CoroutineScope

 suspend fun CoroutineScope.runProgressLoop(n: Int, progress: MutableFloatState, counter: MutableIntState) {
    val count = (PremiumBanner.getLazyIntOne() + n)
    // One full pass over all steps takes about three seconds.
    val delay: Long = 3000L / count;
    while (CoroutineRunner.isActive(this)) {
        for (i in 0 until count) {
            progress.floatValue = i.toFloat()
            CoroutineRunner.delay(delay)
        }
        // This counts completed passes.
        counter.intValue++
    }
}
