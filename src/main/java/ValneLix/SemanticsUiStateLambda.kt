/*
 * Holds an index fixed at construction that picks one branch each time invoke runs. Indices 0 to 5
 * and 8 to 10 cast the argument to SemanticsPropertyReceiver and set its test tag, yielding Unit.
 * Indices 11 to 28, and any index without its own branch, cast the argument to UiState and return
 * the result of copy with one or two of loadState, interactionState, hintClosed or totalHints
 * changed. The caller must pass the argument type its index expects and keep the returned value.
 */
package ValneLix

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import ui.events.InteractionState
import ui.events.LoadState
import ui.events.UiState
// import com.renlarix.sdk.AdController
// import com.renlarix.sdk.network.model.AdmMediaType
import app.colorgame.HintManager

/** Indexed lambda: semantics tags, ad media type calls and UI state updates. */
class SemanticsUiStateLambda(@JvmField val index: Int) : Function1<Any?, Any> {
    /**
     * A null or mistyped argument throws at the cast in the selected branch, since nothing is
     * checked first. Any index without a branch of its own, such as -1 or 29, reaches else and is
     * treated as a UiState.
     */
    override fun invoke(p1: Any?): Any = when (index) {
        0 -> { val s = p1 as SemanticsPropertyReceiver; s.testTag = "picture_progress_underway" }
        1 -> { val s = p1 as SemanticsPropertyReceiver; s.testTag = "setting_button" }
        2 -> { val s = p1 as SemanticsPropertyReceiver; s.testTag = "in_progress_view" }
        3 -> { val s = p1 as SemanticsPropertyReceiver; s.testTag = "finished_view" }
        4 -> { val s = p1 as SemanticsPropertyReceiver; s.testTag = "restart_dialog_title" }
        5 -> { val s = p1 as SemanticsPropertyReceiver; s.testTag = "restart_confirm_button" }
        // Indices 6 and 7 take an AdmMediaType and return whatever the AdController call returns.
        // 6 -> { val m = p1 as AdmMediaType; AdController.IlLL11iiiIlLL(m) }
        // 7 -> { val m = p1 as AdmMediaType; AdController.i1iL1ILlll1lL(m) }
        8 -> { val s = p1 as SemanticsPropertyReceiver; s.testTag = "coloring_page_complete_color_button" }
        9 -> { val s = p1 as SemanticsPropertyReceiver; s.testTag = "coloring_page_complete_image_button" }
        10 -> { val s = p1 as SemanticsPropertyReceiver; s.testTag = "coloring_page_reset_button" }
        // Only indices 11, 18 and 28 touch loadState: 11 sets Loading, while 18 and 28 both set
        // Error.
        11 -> { val s = p1 as UiState; s.copy(loadState = LoadState.Loading) }
        12 -> { val s = p1 as UiState; s.copy(interactionState = InteractionState.LongPress) }
        // Indices 13, 14, 21 and 27 give the same result, interactionState reset to None, just as
        // 15 and 20 both set hintClosed to false.
        13 -> { val s = p1 as UiState; s.copy(interactionState = InteractionState.None) }
        14 -> { val s = p1 as UiState; s.copy(interactionState = InteractionState.None) }
        15 -> { val st = p1 as UiState; st.copy(hintClosed = false) }
        // HintManager.getTotalHints() is read when invoke runs, not when the instance is built, so
        // indices 16, 19, 22 and 26 copy the count current at that moment.
        16 -> { val st = p1 as UiState; st.copy(totalHints = HintManager.getTotalHints()) }
        17 -> { val st = p1 as UiState; st.copy(interactionState = InteractionState.ColorFilling) }
        18 -> { val s = p1 as UiState; s.copy(loadState = LoadState.Error) }
        19 -> { val s = p1 as UiState; s.copy(totalHints = HintManager.getTotalHints()) }
        20 -> { val st = p1 as UiState; st.copy(hintClosed = false) }
        21 -> { val s = p1 as UiState; s.copy(interactionState = InteractionState.None) }
        22 -> { val s = p1 as UiState; s.copy(totalHints = HintManager.getTotalHints()) }
        23 -> { val st = p1 as UiState; st.copy(interactionState = InteractionState.FirstSelectColor) }
        24 -> { val s = p1 as UiState; s.copy(interactionState = InteractionState.NotSelectColor) }
        25 -> { val s = p1 as UiState; s.copy(interactionState = InteractionState.RepeatHint) }
        // Index 26 is the only branch that changes two fields in a single copy.
        26 -> { val st = p1 as UiState; st.copy(totalHints = HintManager.getTotalHints(), interactionState = InteractionState.HintArea) }
        27 -> { val s = p1 as UiState; s.copy(interactionState = InteractionState.None) }
        28 -> { val s = p1 as UiState; s.copy(loadState = LoadState.Error) }
        else -> { val s = p1 as UiState; s.copy(interactionState = InteractionState.FirstSelectColor) }
    }
}
