/*
 * Suspends 500 ms, sets visibleState true, then passes rating 5 to onRated.
 */
package app.compose.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun starSelectDelayFive(onRated: (Int) -> Unit, visibleState: MutableState<Boolean>) {
    delay(timeMillis = 500)
    visibleState.value = true
    onRated(5)
}
