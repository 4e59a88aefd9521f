/*
 * Common parcelable shape of a colouring item: its bean, stored attributes, paint id and
 * wallpaper-size flag. DailyData, LibraryData and MyGalleryData each implement it.
 */
package com.melnelia.mandalacolor.model

import android.os.Parcelable
import com.melnelia.mandalacolor.bean.ColorBean
import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity

interface ColorDetail : Parcelable {
    val colorBean: ColorBean
    val colorAttribute: ColorAttributeEntity
    val paintId: String
    val isWallPaperSize: Boolean
}
