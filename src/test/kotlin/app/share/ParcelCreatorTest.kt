package app.share

import android.os.Parcel
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import com.melnelia.mandalacolor.model.DailyData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A Daily item crosses a parcel with its picture read back by ColorBean's CREATOR (ParcelCreator
 * kind 4): each nullable number travels behind a flag, so a null and a set value both come back and
 * the attribute entity written after it still reads from the right place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParcelCreatorTest {
    private fun roundTrip(bean: ColorBean): DailyData {
        val parcel = Parcel.obtain()
        DailyData("p1", bean, ColorAttributeEntity("p1", progress = 40)).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return DailyData.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun nullAndSetNumbersBothComeBack() {
        val set = ColorBean(7L, "p1", "t", "z", "c", "wallpaper", 2, null, "a,b", 99L)
        val bare = ColorBean(null, "p2", cornerMarker = null, unlockType = 1)
        for (bean in listOf(set, bare)) {
            val back = roundTrip(bean)
            assertEquals(bean, back.colorBean)
            assertEquals(40, back.colorAttribute.progress)
        }
    }
}
