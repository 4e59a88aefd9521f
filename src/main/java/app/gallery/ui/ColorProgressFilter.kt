/*
 * Matches gallery entries whose paintId equals that of the color in a progress-change event; the
 * result is the same whatever type is given.
 */
package app.gallery.ui

import com.melnelia.mandalacolor.event.ColorProgressChangeEvent
import com.melnelia.mandalacolor.model.MyGalleryData

class ColorProgressFilter(
    private val event: ColorProgressChangeEvent,
    private val type: Int,
) : Function1<MyGalleryData, Boolean> {
    override fun invoke(sd: MyGalleryData): Boolean {
        return when (type) {
            0 -> sd.paintId == event.colorDetail.paintId
            1 -> sd.paintId == event.colorDetail.paintId
            else -> sd.paintId == event.colorDetail.paintId
        }
    }
}
