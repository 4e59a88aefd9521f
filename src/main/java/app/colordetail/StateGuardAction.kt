package app.colordetail

import androidx.compose.runtime.State
import app.sharing.DetailStatus
import app.sharing.WatermarkMode

/**
 * Runs action only when neither state holds WatermarkMode or DetailStatus; both are read once per
 * call.
 */
fun stateGuardAction(
    primaryState: State<Any>,
    secondaryState: State<Any>,
    action: () -> Unit
) {
    // 如果任一状态为 WatermarkMode 或 DetailStatus，直接返回
    if (primaryState.value == WatermarkMode || primaryState.value == DetailStatus) return
    if (secondaryState.value == WatermarkMode || secondaryState.value == DetailStatus) return
    
    // 两个状态都不是上述值时，执行操作
    action()
}
