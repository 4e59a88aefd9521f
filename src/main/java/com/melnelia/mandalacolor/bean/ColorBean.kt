/*
 * Holds one picture's server fields, filled from JSON by Gson through the SerializedName keys, and
 * flattens them into a Parcel one field at a time in declaration order.
 */
package com.melnelia.mandalacolor.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.share.ParcelCreator
import com.google.gson.annotations.SerializedName

/**
 * One picture of the content server. Parcel order must match its CREATOR, ParcelCreator kind 4.
 */
@Keep
data class ColorBean(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("paint_id")
    val paintId: String = "",
    @SerializedName("thumb_url")
    val thumbUrl: String? = null,
    @SerializedName("zip_url")
    val zipUrl: String? = null,
    @SerializedName("color_type")
    val colorType: String? = null,
    @SerializedName("size")
    val size: String? = null,
    @SerializedName("corner_marker")
    var cornerMarker: Int? = null,
    @SerializedName("unlock_type")
    val unlockType: Int? = null,
    @SerializedName("all_sort")
    val categoryNames: String? = null,
    @SerializedName("online_date")
    val onlineDate: Long? = null,
) : Parcelable {

    companion object {
        /** Reads in writeToParcel's order: the first commit's ParcelCreator, kind 4. */
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(4)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number is written as a presence flag: 0 for null, or 1 followed by the
        // value. So id = 42 writes 1 then 42L, while a null id writes only 0.
        if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(id) }
        // Strings go straight to writeString, which also accepts null.
        dest.writeString(paintId)
        dest.writeString(thumbUrl)
        dest.writeString(zipUrl)
        dest.writeString(colorType)
        dest.writeString(size)
        // cornerMarker is a var, so Kotlin cannot smart-cast it after a null check. It is copied
        // to a local first; unlockType is a val and needs no copy.
        val marker = cornerMarker
        if (marker == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(marker) }
        if (unlockType == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(unlockType) }
        dest.writeString(categoryNames)
        if (onlineDate == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(onlineDate) }
    }
}
