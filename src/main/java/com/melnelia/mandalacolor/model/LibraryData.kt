/*
 * A library colouring item carrying category info and a for-you flag. Parcelling writes only the
 * paint id, bean and attribute entity, so isForYou, categoryName and categoryId are not included.
 */
package com.melnelia.mandalacolor.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import parcel.ColorAttributeEntityCreator

@Keep
class LibraryData(
    override var paintId: String,
    override var colorBean: ColorBean,
    override val colorAttribute: ColorAttributeEntity,
) : ColorDetail {

    /**
     * These three fields are absent from writeToParcel.
     */
    var isForYou = false
    var categoryName = ""
    var categoryId: Long = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LibraryData> =
            ColorAttributeEntityCreator(18)
    }

    override val isWallPaperSize: Boolean
        get() = colorBean.size == "wallpaper"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the same order the creator must read: paint id, bean, attribute.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paintId)
        colorBean.writeToParcel(dest, flags)
        colorAttribute.writeToParcel(dest, flags)
    }
}
