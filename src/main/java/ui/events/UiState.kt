package ui.events

import app.color.model.ColorGroupInfo
import app.color.model.PaletteManager

/**
 * State of the coloring page (ColorPaintViewModel), in the order its initial state is built:
 * load status, the loaded palette, whether the canvas is zoomed (enabled: the canvas reports it, ColorView.reportZoom), the selected group (hintInfo), the
 * group items, hint total, completion percent, whether a hint can be used, whether the hint was
 * closed, the debug-log flag and the interaction state.
 */
data class UiState(
    val loadState: LoadState,
    val paletteManager: PaletteManager?,
    val enabled: Boolean,
    val hintInfo: ColorGroupInfo?,
    val items: List<Any?>,
    val totalHints: Int,
    val completionPercent: Int,
    val canUseHint: Boolean,
    val hintClosed: Boolean,
    val logEnable: Boolean,
    val interactionState: InteractionState,
) : app.viewmodel.UiState {
    /** The picture is done (reducer 12 moved the page to ColorFinished). */
    val isFinished: Boolean
        get() = loadState == LoadState.ColorFinished

    /** The last region is filled but the page has not moved to ColorFinished yet: the celebration. */
    val showComplete: Boolean
        get() = completionPercent >= 100 && loadState != LoadState.ColorFinished
}
