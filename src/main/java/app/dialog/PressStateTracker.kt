package app.dialog

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import selnoVio.PressState

// Switches to Pressed on the next down event, or back to Idle on the next up or cancellation.
internal suspend fun AwaitPointerEventScope.trackPressState(pressState: MutableState<PressState>) {
    // Each call makes one transition, so the caller must call it repeatedly.
    if (pressState.value != PressState.Pressed) {
        // A down already consumed by another handler still counts as a press.
        awaitFirstDown(requireUnconsumed = false)
        pressState.value = PressState.Pressed
    } else {
        waitForUpOrCancellation(PointerEventPass.Main)
        // Reached on cancellation too, when no up event is returned.
        pressState.value = PressState.Idle
    }
}
