/*
 * Rebuilds one of three data classes from a Parcel, with the kind given at construction choosing
 * which. Any kind other than 17 or 18 yields MyGalleryData. The unchecked casts to T hold only
 * when T is the class that the creator's kind selects.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import com.melnelia.mandalacolor.model.DailyData
import com.melnelia.mandalacolor.model.LibraryData
import com.melnelia.mandalacolor.model.MyGalleryData

/**
 * CREATOR of the ColorDetail items: kind 17 DailyData, 18 LibraryData, 19 MyGalleryData. Each is
 * read as its writeToParcel wrote it: paintId, then the ColorBean, then the ColorAttributeEntity.
 */
@Suppress("UNCHECKED_CAST")
class ColorAttributeEntityCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T {
        // A null paintId becomes an empty string rather than failing the read.
        val paintId = source.readString() ?: ""
        val colorBean = ColorBean.CREATOR.createFromParcel(source) as ColorBean
        val colorAttribute = ColorAttributeEntity.createFromParcel(source)
        return when (kind) {
            17 -> DailyData(paintId, colorBean, colorAttribute)
            18 -> LibraryData(paintId, colorBean, colorAttribute)
            else -> MyGalleryData(paintId, colorBean, colorAttribute)
        } as T
    }

    override fun newArray(size: Int): Array<T?> {
        // The element type follows the same kind rule as createFromParcel, so 17, 18 and anything
        // else map to the same three classes.
        return when (kind) {
            17 -> arrayOfNulls<DailyData>(size)
            18 -> arrayOfNulls<LibraryData>(size)
            else -> arrayOfNulls<MyGalleryData>(size)
        } as Array<T?>
    }
}
