package tracking

import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.model.ColorDetail

/** Analytics of the home tabs' picture clicks (ValneLix.GalleryCallback). */
object EventTracker {
    /**
     * Called when a gallery picture is tapped, after ColorGameStats.recordPicPressed. The event the
     * original sent here is not in the tree, so nothing is logged.
     */
    fun logPicClick(detail: ColorDetail, source: ColorSourceData) {}

    /** Called when a library or daily picture is tapped (app.library.ui.ActionCallback2); nothing is logged, as above. */
    fun track(detail: ColorDetail, source: ColorSourceData) {}
}
