/*
 * Picks which of the view model's two lists becomes the listData of a DailyUiState, chosen by an
 * integer mode. Modes 1 and 3 select secondaryList; 2 and any other value select dailyList.
 */
package app.pellara

import app.pellara.contract.DailyUiState
import app.viewmodel.UiState

/** State reducers that point the list of [DailyUiState] at one of the view model's lists. */
class DailyStateMapper(
    private val viewModel: DailyViewModel,
    private val mode: Int
) : (UiState) -> UiState {

    /**
     * Throws ClassCastException when given any UiState that is not a DailyUiState.
     */
    override fun invoke(state: UiState): UiState {
        return when (mode) {
            1 -> {
                (state as DailyUiState).copy(listData = this.viewModel.secondaryList)
            }
            2 -> {
                (state as DailyUiState).copy(listData = this.viewModel.dailyList)
            }
            3 -> {
                (state as DailyUiState).copy(listData = this.viewModel.secondaryList)
            }
            else -> {
                (state as DailyUiState).copy(listData = this.viewModel.dailyList)
            }
        }
    }
}
