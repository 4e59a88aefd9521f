package tracking

import ads.adapter.base.AnalyticsFacade
import android.os.Bundle
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

/**
 * Analytics of a tapped picture. The first commit's event name stands nowhere: the tap logs `color_click`
 * with the keys of the impression it follows (`color_show`, app/color/loader/LibraryColorLoader.kt).
 */
object EventTracker {
    /** Called when a My Gallery work is tapped (ValneLix.GalleryCallback), after ColorGameStats.recordPicPressed. */
    fun logPicClick(detail: ColorDetail, source: ColorSourceData) = track(detail, source)

    /** Called when a library or daily picture is tapped (app.library.ui.ActionCallback2). */
    fun track(detail: ColorDetail, source: ColorSourceData) {
        val bundle = Bundle()
        bundle.putString("id", detail.paintId)
        bundle.putString("reason", source.source)
        bundle.putInt("location", source.location)
        bundle.putString("all_category_type", detail.colorBean.categoryNames)
        bundle.putString("sorting_type", source.category)
        AnalyticsFacade.logEvent("color_click", bundle)
    }
}
