/*
 * Checks that ActionCallback2, called as the Library's tap, raises ColorGameStats' lifetime press
 * count only once for each distinct picture. First it clears the stored count, the per-picture
 * keys and the cached fields, so that earlier runs leave no count behind.
 */
package app.library.ui

import app.colorgame.ColorGameStats
import com.melnelia.mandalacolor.analysis.ColorSourceData
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import com.melnelia.mandalacolor.model.LibraryData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A Library tap counts a picture once toward the lifetime press count (the gift's `gift_show_pic` rule). */
@RunWith(RobolectricTestRunner::class)
class PicturePressCountTest {
    @Test
    fun aPictureTappedAgainCountsOnce() {
        (1..4).forEach { ColorGameStats.prefs.remove("color_game_press_paint_id_$it") }
        ColorGameStats.prefs.putInt("color_game_press", 0)
        ColorGameStats.cachedPressCount = -1
        ColorGameStats.cachedPaintId1 = null
        val tap = ActionCallback2(0)
        val source = ColorSourceData("library")
        val (first, second) = listOf("press-1", "press-2").map { LibraryData(it, ColorBean(paintId = it), ColorAttributeEntity(it)) }
        tap(first, source)
        tap(first, source)
        tap(second, source)
        // Three taps on two pictures: the repeated tap on first adds nothing, which leaves 2.
        assertEquals(2, ColorGameStats.colorGamePressCount)
    }
}
