/*
 * Acts as the FlowCollector for watermark events. Refresh and dismiss events ask the color view to
 * redraw. A hide event clears the shared visibility flag, and a confirm event clears it and then
 * opens the color detail. A click event does nothing.
 */
package app.color

import androidx.compose.runtime.MutableState

import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

import kotlinx.coroutines.flow.FlowCollector

import pelnoRia.ColorDetailScreen.openColorDetail as processColorDetail
import app.event.ClickEvent
import app.event.ConfirmEvent
import app.event.DismissEvent
import app.event.HideEvent
import app.event.RefreshEvent
import app.event.WatermarkEvent

internal class WatermarkEventHandler(private val view: ColorView?, private val visibleState: MutableState<Boolean>, private val detail: ColorDetail, private val source: ColorSourceData) : FlowCollector<WatermarkEvent> {
    override suspend fun emit(event: WatermarkEvent) {
        when (event) {
            is RefreshEvent -> {
                // A null view makes refresh and dismiss no-ops.
                view?.requestRender()
            }
            is DismissEvent -> {
                view?.requestRender()
            }
            // ClickEvent, HideEvent and ConfirmEvent are matched by equality against single
            // instances, while refresh and dismiss are matched by type.
            ClickEvent -> {
                /* ColorView has no click (replay start) entry in this tree
                view.handleClick()
                */
            }
            HideEvent -> {
                visibleState.value = false
            }
            ConfirmEvent -> {
                // Hiding comes before opening the detail, matching the watermark image's own
                // click.
                visibleState.value = false
                processColorDetail(detail, source)
            }
        }
    }
}
