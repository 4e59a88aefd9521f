package app.colordetail3.model

import app.viewmodel.UiStateSnapshot

/**
 * Intents handled by PaintViewModel.handleIntent on the completed page.
 */
sealed interface PaintEvent {
    object StartGame : PaintEvent
    object RetryLoad : PaintEvent
    object UpdateOriginColor : PaintEvent
    object UpdateOriginColorConfirm : PaintEvent
    object ConfirmGameLoad : PaintEvent
    object GoBackFailReset : PaintEvent
}

/** One-off effects PaintViewModel sends through eventFlow. */
object PlayingEffect : UiStateSnapshot

object StoppedEffect : UiStateSnapshot

object ShowGameUiState : UiStateSnapshot

/** Sent after the whole paint directory is deleted. */
object Removed : UiStateSnapshot

/** Sent after the cached drawing and progress are deleted and progress is reset. */
object Deleted : UiStateSnapshot
