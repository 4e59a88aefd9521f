package app.colorgame

import app.color.model.ColorGroupInfo
import ui.events.UiState

/** The completion percent changed (kind is unused: every kind sets it). */
class ProgressReducer(private val progress: Int, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = (input as UiState).copy(completionPercent = progress)
}

/** A group was finished: next is the group now selected (null keeps none), groups the ones left. */
class GroupStateReducer(
    private val kind: Int,
    private val next: ColorGroupInfo?,
    private val groups: List<ColorGroupInfo>,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = (input as UiState).copy(hintInfo = next, items = groups)
}

/** Hints were bought (kind 0) or the subscription changed (kind 1): hint count and eligibility are read again. */
class EventStateReducer(private val viewModel: ColorPaintViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = (input as UiState).copy(
        totalHints = HintManager.getTotalHints(),
        canUseHint = HintManager.canUseHint(viewModel.colorDetail, PaintSingletons.defaultListener),
    )
}
