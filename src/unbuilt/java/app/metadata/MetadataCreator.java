/*
 * Rebuilds Metadata objects from a Parcel and allocates Metadata arrays of the requested length
 * for Parcelable unpacking.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel var1) {
      return new Metadata(var1);
   }

   public final Object[] newArray(int var1) {
      return new Metadata[var1];
   }
}
