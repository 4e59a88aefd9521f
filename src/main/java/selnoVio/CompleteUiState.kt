/*
 * An immutable UiState snapshot; being a data class, it gets value equality and copy() for
 * changing single fields.
 */
package selnoVio

import app.color.model.PaletteManager
import app.viewmodel.UiState

data class CompleteUiState constructor(
    val state: GameState,
    val colorData: PaletteManager?,
    val waterMark: Boolean,
    val piecesNum: Int,
    val completedNum: Int,
    val buttonState: ButtonState
) : UiState
