package app.colordetail3

import app.colordetail3.model.Deleted
import app.colordetail3.model.PlayingEffect
import app.colordetail3.model.Removed
import app.colordetail3.model.ShowGameUiState
import app.colordetail3.model.StoppedEffect
import com.melnelia.color.view.ColorView
import selnoVio.ButtonState
import selnoVio.CompleteUiState
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

class ColorDetailCollector(
    private val viewModel: PaintViewModel,
    private val view: ColorView,
    private val detail: ColorDetail,
    private val source: ColorSourceData
) {
    /**
     * Suspends until eventFlow completes or the caller is cancelled; one collector handles every
     * event PaintViewModel sends: the play button's effects switch the replay on and off, a
     * finished render starts it, and a deleted or reset picture leaves the page.
     */
    suspend fun run() {
        viewModel.eventFlow.collect { event ->
            when (event) {
                // Playing: the button stops the replay and the finished picture shows again.
                PlayingEffect -> viewModel.updateUiState { (it as CompleteUiState).copy(buttonState = ButtonState.Stop) }
                // Stopped: the replay starts over from the loaded paint data.
                StoppedEffect -> {
                    (viewModel.uiState.value as CompleteUiState).colorData?.let { view.setReplayData(it) }
                    viewModel.updateUiState { (it as CompleteUiState).copy(buttonState = ButtonState.Play) }
                }
                ShowGameUiState -> viewModel.updateUiState { (it as CompleteUiState).copy(buttonState = ButtonState.Play) }
                Removed, Deleted -> pelnoRia.ColorDetailScreen.popBackStack()
            }
        }
    }
}
