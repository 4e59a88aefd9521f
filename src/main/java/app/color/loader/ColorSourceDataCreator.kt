/*
 * Rebuilds ColorSourceData by reading a string, an int and a string in write order, turning null
 * strings into empty ones.
 */
package app.color.loader

import android.os.Parcel
import android.os.Parcelable

import com.melnelia.mandalacolor.analysis.ColorSourceData

class ColorSourceDataCreator : Parcelable.Creator<ColorSourceData> {
  override fun createFromParcel(parcel: Parcel): ColorSourceData = ColorSourceData(parcel.readString() ?: "", parcel.readInt(), parcel.readString() ?: "")

  override fun newArray(size: Int): Array<ColorSourceData?> = arrayOfNulls(size)
}
