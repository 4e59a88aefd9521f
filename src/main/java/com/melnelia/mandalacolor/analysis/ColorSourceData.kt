/*
 * Carries a source string, an integer location and a category string through a Parcel, with
 * location defaulting to 0 and category to an empty string.
 */
package com.melnelia.mandalacolor.analysis

import android.os.Parcel
import android.os.Parcelable

data class ColorSourceData(
    val source: String,
    val location: Int =0,
    val category: String = "",
) : Parcelable {
    final override fun describeContents(): Int{return 0}

    /**
     * The write order must match the read order in createFromParcel, which is source, location,
     * category; changing only one side garbles every field.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(source)
        parcel.writeInt(location)
        parcel.writeString(category)
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<ColorSourceData> = object : Parcelable.Creator<ColorSourceData> {
            override fun createFromParcel(parcel: Parcel): ColorSourceData =
                ColorSourceData(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<ColorSourceData?> = arrayOfNulls(size)
        }
    }
}
