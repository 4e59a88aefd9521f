package app.colordetail3

import color.flow.FlowOperator
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

class ColorDetailCollector(
    private val viewModel: PaintViewModel,
    private val view: ColorView,
    private val detail: ColorDetail,
    private val source: ColorSourceData
) {
    /**
     * Suspends until eventFlow completes or the caller is cancelled; one FlowOperator handles
     * every event.
     */
    suspend fun run() {
        viewModel.eventFlow.collect(
            FlowOperator(
                view,
                detail,
                source,
                5
            )
        )
    }
}
