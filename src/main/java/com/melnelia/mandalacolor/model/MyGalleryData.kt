/*
 * A gallery colouring item with no extra state beyond ColorDetail. It parcels paint id, bean and
 * attribute in that order through a shared creator type.
 */
package com.melnelia.mandalacolor.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import parcel.ColorAttributeEntityCreator

@Keep
class MyGalleryData(
    override var paintId: String,
    override val colorBean: ColorBean,
    override val colorAttribute: ColorAttributeEntity
) : ColorDetail {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MyGalleryData> =
            ColorAttributeEntityCreator(19)
    }

    /**
     * True only when the bean's size equals "wallpaper" exactly.
     */
    override val isWallPaperSize: Boolean
        get() = colorBean.size == "wallpaper"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Sequence must stay in step with the creator's reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paintId)
        colorBean.writeToParcel(dest, flags)
        colorAttribute.writeToParcel(dest, flags)
    }
}
