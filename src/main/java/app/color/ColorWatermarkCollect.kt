/*
 * Routes watermark events from the view model's event flow to a WatermarkEventHandler bound to
 * this view, visibility flag, detail and source.
 */
package app.color

import androidx.compose.runtime.MutableState

import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun ColorDetailViewModel.ColorWatermarkCollect(view: ColorView?, visibleState: MutableState<Boolean>, detail: ColorDetail, source: ColorSourceData) {
    // The collect call suspends until the flow ends or the coroutine is cancelled; events of other
    // types are dropped by the filter.
    eventFlow.filterIsInstance<app.event.WatermarkEvent>().collect(WatermarkEventHandler(view, visibleState, detail, source))
}
