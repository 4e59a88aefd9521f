/*
 * Connects the view model's event flow to a PaintEventCollector built from the screen's Compose
 * state, so each emitted event is handled against the pending regions, used colors, tips, last
 * painted region and color list.
 */
package app.colorgame

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.tips.TipsController
import com.melnelia.color.view.ColorView
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import kotlinx.coroutines.CoroutineScope

internal class PaletteFlowTask(
    private val controller: ColorPaintViewModel,
    private val pendingRegions: SnapshotStateList<Long>,
    private val selectedColorRef: ColorView,
    private val usedColors: MutableState<Set<Int>>,
    private val usedColorsVersion: MutableIntState,
    private val tipsController: TipsController,
    private val lastPaintedRegion: MutableState<PaintedRegionSnapshot?>,
    private val colorListState: LazyListState,
    private val colorTabIndex: MutableState<Int>,
    private val scope: CoroutineScope,
    private val colorDetail: ColorDetail,
    private val sourceData: ColorSourceData
) {
    suspend operator fun invoke() {
        // The collector gets references to the caller's state holders, so any writes it makes land
        // in the same Compose state the screen reads.
        val collector = PaintEventCollector(
            pendingRegions = pendingRegions,
            selectedColorRef = selectedColorRef,
            usedColors = usedColors,
            usedColorsVersion = usedColorsVersion,
            tipsController = tipsController,
            lastPaintedRegion = lastPaintedRegion,
            colorListState = colorListState,
            colorTabIndex = colorTabIndex,
            scope = scope,
            colorDetail = colorDetail,
            sourceData = sourceData
        )
        // collect suspends until the flow completes or the coroutine is cancelled, so invoke stays
        // busy for as long as events are being listened to.
        controller.eventFlow.collect(collector)
    }
}
