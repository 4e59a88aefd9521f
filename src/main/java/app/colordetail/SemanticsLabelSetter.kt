/*
 * A function object whose mode picks its job. Modes 0 to 2 set a share or save test tag on a
 * semantics receiver, picked by isShare. Any other mode returns a UiState copy with enabled equal
 * to isShare.
 */
package app.colordetail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import ui.events.UiState

class SemanticsLabelSetter(
    private val isShare: Boolean,
    private val mode: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTag = if (isShare) "share_video_button" else "save_video_button"
                // Unit is returned so that the tag-setting modes still meet the Any return type.
                return Unit
            }
            1 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTag = if (isShare) "share_dialog_title" else "save_dialog_title"
                return Unit
            }
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTag = if (isShare) "share_image_button" else "save_image_button"
                return Unit
            }
            else -> {
                // Here p1 must be a UiState, and the caller gets a new state object back, not
                // Unit.
                val uiState = p1 as UiState
                return uiState.copy(enabled = isShare)
            }
        }
    }
}
