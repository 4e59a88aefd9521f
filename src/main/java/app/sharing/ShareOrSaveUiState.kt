package app.sharing

import androidx.compose.ui.graphics.Color

import app.color.model.ColorData
import app.controls.ButtonState
import app.sharing.SaveState
import app.viewmodel.UiState

/**
 * Defaults give an idle, watermarked state where neither the image nor the video is saved yet.
 */
data class ShareOrSaveUiState(
    val state: LoadState = LoadState.Idle,
    val colorData: ColorData? = null,
    val waterMark: Boolean = true,
    val totalTime: Int = 0,
    val dominantColor: Color = Color(0xFF888888),
    val titleColor: Color = Color.White,
    val buttonState: ButtonState = ButtonState.Stop,
    val imageSaveState: SaveState = NotSaved,
    val videoSaveState: SaveState = NotSaved
) : UiState
