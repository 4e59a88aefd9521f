/*
 * Runs action only when neither state currently holds DetailStatus.Saving or
 * DetailStatus.Finished; otherwise it returns without calling it.
 */
package app.colordetail

import androidx.compose.runtime.State
import app.sharing.DetailStatus

fun stateGuardAction(
    primaryState: State<Any>,
    secondaryState: State<Any>,
    action: () -> Unit
) {
    // 如果任一状态为 WatermarkMode 或 DetailStatus，直接返回
    if (primaryState.value == DetailStatus.Saving || primaryState.value == DetailStatus.Finished) return
    if (secondaryState.value == DetailStatus.Saving || secondaryState.value == DetailStatus.Finished) return
    
    // 两个状态都不是上述值时，执行操作
    action()
}
