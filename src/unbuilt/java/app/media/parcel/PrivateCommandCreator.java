/*
 * Parcelable creator that rebuilds PrivateCommand objects by passing the Parcel to their
 * constructor, and allocates arrays of nulls of the requested size.
 */
package app.media.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.bidmachine.media3.extractor.metadata.scte35.PrivateCommand;

public final class PrivateCommandCreator implements Parcelable.Creator {

    @Override
    public PrivateCommand createFromParcel(Parcel parcel) {
        return new PrivateCommand(parcel, null);
    }

    @Override
    public PrivateCommand[] newArray(int size) {
        return new PrivateCommand[size];
    }
}
