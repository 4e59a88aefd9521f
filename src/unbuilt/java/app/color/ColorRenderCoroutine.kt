/*
 * Renders a color session into a drawable each time the view model's UI state emits, and stores
 * that drawable on the ColorDetail. run collects the state flow and calls the Step companion for
 * every emission, ignoring the emitted value. It returns Nothing, so it ends only by cancellation
 * or an exception.
 */
package app.color

import androidx.compose.runtime.MutableState
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import kotlinx.coroutines.delay

class ColorRenderCoroutine(
    private val viewModel: ColorDetailViewModel,
    private val colorView: ColorView,
    private val loadingState: MutableState<Boolean>,
    private val colorDetail: ColorDetail,
    private val sourceData: ColorSourceData
) {
    suspend fun run(): Nothing {
        viewModel.uiStateFlow.collect { Step(colorView, loadingState, colorDetail, sourceData) }
    }

    companion object Step {
        suspend operator fun invoke(
            colorView: ColorView,
            loadingState: MutableState<Boolean>,
            colorDetail: ColorDetail,
            sourceData: ColorSourceData
        ) {
            colorView.renderToDrawable(sourceData).let { drawable ->
                colorDetail.setDrawable(drawable)
            }
            // The flag is cleared after a 16 ms delay, so only the first render after it was set
            // changes it.
            if (loadingState.value) {
                delay(16)
                loadingState.value = false
            }
        }
    }
}
