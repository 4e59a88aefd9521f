/*
 * Tests whether a gallery entry uses the same paintId as the color in a deletion event, so it can
 * be passed wherever a one-argument predicate is expected.
 */
package app.gallery.ui

import com.melnelia.mandalacolor.event.ColorDeletedEvent
import com.melnelia.mandalacolor.model.MyGalleryData

class ColorDeletedFilter(
    private val event: ColorDeletedEvent,
    private val type: Int,
) : Function1<MyGalleryData, Boolean> {
    override fun invoke(sd: MyGalleryData): Boolean {
        return when (type) {
            0 -> { sd.paintId == event.colorDetail.paintId }
            else -> { sd.paintId == event.colorDetail.paintId }
        }
    }
}
