/*
 * Reducer that turns a UiState into its loaded form, taking the palette manager from
 * PaintSingletons and recomputing hints and completion.
 */
package app.colorgame

import app.color.model.ColorGroupInfo
import ui.events.LoadState
import ui.events.UiState

class LoadSuccessReducer(
    private val viewModel: ColorPaintViewModel,
    private val enabled: Boolean,
    private val hintInfo: ColorGroupInfo?,
    private val items: List<Any>
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any {
        // The input must be a UiState, or the cast throws.
        val state = input as UiState
        val manager = PaintSingletons.defaultListener

        // canUseHint also updates HintManager.canShowHint as a side effect, and the hint panel is
        // reopened by resetting hintClosed.
        return state.copy(
            loadState = LoadState.LoadSuccess,
            paletteManager = manager,
            enabled = enabled,
            hintInfo = hintInfo,
            items = items,
            totalHints = HintManager.getTotalHints(),
            completionPercent = manager.getCompletionPercent(),
            canUseHint = HintManager.canUseHint(
                viewModel.colorDetail,
                manager
            ),
            hintClosed = false
        )
    }
}
