/*
 * Steps a progress value through the step indices again and again while the coroutine stays
 * active, and bumps a counter after each full pass.
 */
package app.premium.subscribe

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

 suspend fun CoroutineScope.runProgressLoop(n: Int, progress: MutableFloatState, counter: MutableIntState) {
    val count = (getLazyIntOne() + n)
    // One full pass over all steps takes about three seconds.
    val delay: Long = 3000L / count;
    while (isActive) {
        for (i in 0 until count) {
            // progress holds the step index itself, from 0 up to count minus 1, not a fraction.
            progress.floatValue = i.toFloat()
            delay(delay)
        }
        counter.intValue++
    }
}
