/*
 * Waits 500 ms, sets info to true, then invokes launcher with 4.
 */
package app.compose.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun dialogDelay4Coroutine(
    info: MutableState<Boolean>,
    launcher: (Int) -> Unit
){
    delay(500)
    info.value = true

    launcher.invoke(4)
}
