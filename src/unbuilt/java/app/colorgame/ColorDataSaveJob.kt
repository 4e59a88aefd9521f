package app.colorgame

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail
import kotlinx.coroutines.delay
import pelnoRia.ColorDetailScreen
import navigation.Routes

class ColorDataSaveJob(
    val detail: ColorDetail,
    val sourceData: ColorSourceData?
) {

    /**
     * Waits two seconds first; cancelling the coroutine during the delay means the detail never
     * opens.
     */
    suspend fun showAfterDelay() {
        delay(2000L)
        ColorDetailScreen.showColorDetail(
            detail = detail,
            sourceData = sourceData,
            showShare = true,
            from = Routes.COLORING.template,
            share = true,
        )
    }
}
