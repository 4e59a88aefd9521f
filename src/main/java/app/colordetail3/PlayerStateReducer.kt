/*
 * Applies one of a fixed set of transformations to its input, chosen by the integer given at
 * construction. Ids 0 to 4 return a copy of a ScreenState with a new button state or an Error
 * status. Ids 8 to 22 return a copy of a RenderState with a changed render status or button state,
 * or with the message cleared. Id 7 returns its input. All other ids set a testTag on a
 * SemanticsPropertyReceiver and return Unit. Each case casts the input to the type it expects, so
 * a mismatched argument throws ClassCastException.
 */
package app.colordetail3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import selnoVio.ButtonState as PlaybackCommand
import selnoVio.CompleteUiState as ScreenState
import selnoVio.GameState as ScreenStatus
import app.paint.ui.PaintEditState as RenderState
import app.paint.ui.RenderStatus

/**
 * Applies the state update or semantics tag selected by [switchId] to the given input.
 */
class PlayerStateReducer(val switchId: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (switchId) {
            0, 1 -> {
                val currentState = input as ScreenState
                // Id 0 yields Stop and id 1 yields Play.
                val newButtonState = if (switchId == 0) PlaybackCommand.Stop else PlaybackCommand.Play
                return currentState.copy(buttonState = newButtonState)
            }
            // Ids 2, 3 and 4 give the same result.
            2, 3, 4 -> return (input as ScreenState).copy(state = ScreenStatus.Error)
            5 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.testTag = "page_exit_button"
                // Semantics cases change the receiver in place and return Unit instead of a new
                // state.
                return Unit
            }
            6 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.testTag = "subscribe_membership_button"
                return Unit
            }
            // Passes the input through unchanged.
            7 -> return input
            8 -> return (input as RenderState).copy(buttonState = PlaybackCommand.Download)
            9 -> return (input as RenderState).copy(renderStatus = RenderStatus.Error)
            10 -> return (input as RenderState).copy(message = null)
            // Both fields change in the same single copy.
            11 -> return (input as RenderState).copy(
                renderStatus = RenderStatus.ReleaseRenderView,
                buttonState = PlaybackCommand.Stop
            )
            // Ids 12, 14 and 15 give the same Error status as id 9.
            12, 14, 15 -> return (input as RenderState).copy(renderStatus = RenderStatus.Error)
            13 -> return (input as RenderState).copy(renderStatus = RenderStatus.Loading)
            16, 17 -> return (input as RenderState).copy(renderStatus = RenderStatus.RenderSuccess)
            18 -> return (input as RenderState).copy(buttonState = PlaybackCommand.Play)
            19 -> return (input as RenderState).copy(buttonState = PlaybackCommand.Stop)
            20, 21, 22 -> return (input as RenderState).copy(renderStatus = RenderStatus.Error)
            23, 24, 25, 26 -> {
                val semantics = input as SemanticsPropertyReceiver
                // Ids 23 and 25 get "restart_button", and ids 24 and 26 get "delete_button".
                semantics.testTag = if (switchId == 23 || switchId == 25) "restart_button" else "delete_button"
                return Unit
            }
            27 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.testTag = "share_button"
                return Unit
            }
            28 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.testTag = "save_button"
                return Unit
            }
            else -> {
                // Every id not matched above reaches this branch, including negative ids and ids
                // above 28.
                val semantics = input as SemanticsPropertyReceiver
                semantics.testTag = "watermark_button"
                return Unit
            }
        }
    }
}
