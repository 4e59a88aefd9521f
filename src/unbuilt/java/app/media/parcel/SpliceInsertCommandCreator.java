/*
 * Parcelable creator for SpliceInsertCommand: createFromParcel hands the Parcel to a new
 * instance's constructor, and newArray returns an array of the given size with every slot null.
 */
package app.media.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.bidmachine.media3.extractor.metadata.scte35.SpliceInsertCommand;

public final class SpliceInsertCommandCreator implements Parcelable.Creator {

    @Override
    public SpliceInsertCommand createFromParcel(Parcel parcel) {
        return new SpliceInsertCommand(parcel, null);
    }

    @Override
    public SpliceInsertCommand[] newArray(int size) {
        return new SpliceInsertCommand[size];
    }
}
