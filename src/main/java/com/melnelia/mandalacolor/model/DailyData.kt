/*
 * A daily colouring item with calendar fields for its slot. Only paintId, the bean and the
 * attribute entity are parcelled; position, day/month/year and the flags are not written. The
 * companion holds shared counters and a timestamp fixed at class load.
 */
package com.melnelia.mandalacolor.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import parcel.ColorAttributeEntityCreator

@Keep
class DailyData(
    override var paintId: String,
    override val colorBean: ColorBean,
    override val colorAttribute: ColorAttributeEntity
) : ColorDetail {

    var position: Int = 0

    var isToday: Boolean = false
    var isMonth: Boolean = false
    var dayInMonthIndex: Int = 0

    var day = 0
    var month = 0
    var year = 0

    companion object {
        /**
         * Read once when the class is first loaded, so it does not advance while the process
         * lives.
         */
        val today: Long = System.currentTimeMillis()
        var lastMonth = -1
        var monthIndex = 0
        var dayIndex = 0

        @JvmField
        val CREATOR: Parcelable.Creator<DailyData> =
            ColorAttributeEntityCreator(17)
    }

    /**
     * Exact, case-sensitive match; any other value of size gives false.
     */
    override val isWallPaperSize: Boolean
        get() = colorBean.size == "wallpaper"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match what CREATOR reads back: paint id, then bean, then attribute.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paintId)
        colorBean.writeToParcel(dest, flags)
        colorAttribute.writeToParcel(dest, flags)
    }
}
