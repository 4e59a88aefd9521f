package app.paint.ui

import app.color.model.PaletteManager
import app.viewmodel.UiState
import selnoVio.ButtonState

/** Render progress of the paint view; same order as selnoVio.GameState (ordinal 2/4 = loaded/rendered). */
enum class RenderStatus {
    Idle, Loading, LoadSuccess, Error, RenderSuccess, ReleaseRenderView
}

/** UiState of app.color.ColorDetailViewModel: the loaded palette, its render and play state and the dialog flags. */
data class PaintEditState(
    val renderStatus: RenderStatus = RenderStatus.Idle,
    val palette: PaletteManager? = null,
    val buttonState: ButtonState = ButtonState.Download,
    val message: String? = null,
    val showLoading: Boolean = false,
    val loadError: Boolean = false,
    val saving: Boolean = false,
) : UiState
