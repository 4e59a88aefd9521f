/*
 * Chooses which palette to return from one of three UI state types, picked by index: 0 reads a
 * ShareOrSaveUiState, 1 a CompleteUiState, and 2 or any other value a PaintEditState. In each case
 * the palette is returned only when the state's status enum has ordinal 2 or 4 and the palette's
 * currentId equals the detail's paintId; otherwise the result is null. As a Function0 it can be
 * passed wherever a no-argument lambda is expected.
 */
package app.colordetail2

import androidx.compose.runtime.State
import app.color.model.PaletteManager
import app.sharing.ShareOrSaveUiState
import app.paint.ui.PaintEditState
import selnoVio.CompleteUiState
import com.melnelia.mandalacolor.model.ColorDetail

class BottomButtonLambda(
    private val detail: ColorDetail,
    private val state: State<*>,
    private val index: Int
) : Function0<PaletteManager?> {
    override fun invoke(): PaletteManager? {
        return when (index) {
            0 -> {
                // The cast throws ClassCastException if the state holds a type other than the one
                // this index implies, so the caller must pair index and state.
                val t = state.value as ShareOrSaveUiState
                return if (t.state.ordinal == 2 || t.state.ordinal == 4) {
                    val t2 = state.value as ShareOrSaveUiState
                    // Example: with paintId 7, colorData whose currentId is 7 is returned, while
                    // currentId 3 or null colorData gives null.
                    if (t2.colorData?.currentId == detail.paintId) {
                        t2.colorData
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            1 -> {
                val t = state.value as CompleteUiState
                return if (t.state.ordinal == 2 || t.state.ordinal == 4) {
                    val t2 = state.value as CompleteUiState
                    if (t2.colorData?.currentId == detail.paintId) t2.colorData else null
                } else {
                    null
                }
            }

            2 -> {
                val t = state.value as PaintEditState
                return if (t.renderStatus.ordinal == 2 || t.renderStatus.ordinal == 4) {
                    val t2 = state.value as PaintEditState
                    if (t2.palette?.currentId == detail.paintId) t2.palette else null
                } else {
                    null
                }
            }

            else -> {
                val t = state.value as PaintEditState
                return if (t.renderStatus.ordinal == 2 || t.renderStatus.ordinal == 4) {
                    val t2 = state.value as PaintEditState
                    if (t2.palette?.currentId == detail.paintId) t2.palette else null
                } else {
                    null
                }
            }
        }
    }
}
