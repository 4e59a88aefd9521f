/*
 * Immutable UI state whose defaults describe a fresh start: idle loading, no palette, watermark
 * on, and idle save states for image and video, tracked separately. Being a data class, new states
 * can be made with copy() and changed fields.
 */
package app.sharing

import androidx.compose.ui.graphics.Color

import app.color.model.PaletteManager
import selnoVio.ButtonState
import app.viewmodel.UiState

data class ShareOrSaveUiState(
    val state: LoadState = LoadState.Idle,
    val colorData: PaletteManager? = null,
    val waterMark: Boolean = true,
    val totalTime: Int = 0,
    val dominantColor: Color = Color(0xFF888888),
    val titleColor: Color = Color.White,
    val buttonState: ButtonState = ButtonState.Stop,
    val imageSaveState: DetailStatus = DetailStatus.Idle,
    val videoSaveState: DetailStatus = DetailStatus.Idle
) : UiState
