package app.event

import app.viewmodel.UiStateSnapshot

/** One-off events of app.color.ColorDetailViewModel, sent through emitUiState and handled by WatermarkEventHandler. */
sealed class WatermarkEvent : UiStateSnapshot

/** The paint's data is loaded: redraw the view. */
object RefreshEvent : WatermarkEvent()

/** Already rendered and playing: only redraw. */
object DismissEvent : WatermarkEvent()

/** Already rendered and not playing: start it as the view's own click would. */
object ClickEvent : WatermarkEvent()

/** The paint's files were deleted: hide the view. */
object HideEvent : WatermarkEvent()

/** The paint's progress was cleared: hide the view and process the detail. */
object ConfirmEvent : WatermarkEvent()
