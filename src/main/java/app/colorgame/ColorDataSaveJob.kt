/*
 * Waits two seconds without blocking a thread, then opens the color detail screen for the held
 * detail and source data, flagged as collected and finished.
 */
package app.colorgame

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import kotlinx.coroutines.delay
import pelnoRia.ColorDetailScreen
import pelnoRia.ConstraintSetDsl

class ColorDataSaveJob(
    val detail: ColorDetail,
    val sourceData: ColorSourceData
) {

    suspend fun showAfterDelay() {
        // Cancelling the calling coroutine during this wait means the screen is never shown.
        delay(2000L)
        ColorDetailScreen.showColorDetail(
            colorDetail = detail,
            colorSource = sourceData,
            isCollected = true,
            adLevel = ConstraintSetDsl.COLORING.route,
            isFinished = true,
        )
    }
}
