package app.colorgame

import app.color.model.ColorGroupInfo
import ui.events.UiState

internal class UiStateUpdater(val value: ColorGroupInfo?, val mode: Int) :
    Function1<UiState, UiState> {
    /**
     * Every mode returns the old state with only the selected group (hintInfo) replaced.
     */
    override fun invoke(oldState: UiState): UiState {
        when (mode) {
            0 -> {
                return oldState.copy(hintInfo = value)
            }

            else -> {
                return oldState.copy(hintInfo = value)
            }
        }
    }
}
