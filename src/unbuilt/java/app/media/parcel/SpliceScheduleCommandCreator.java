/*
 * Parcelable creator for SpliceScheduleCommand: createFromParcel hands the Parcel to a new
 * instance's constructor, and newArray returns an array of the given size with every slot null.
 */
package app.media.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.bidmachine.media3.extractor.metadata.scte35.SpliceScheduleCommand;

public final class SpliceScheduleCommandCreator implements Parcelable.Creator {

    @Override
    public SpliceScheduleCommand createFromParcel(Parcel parcel) {
        return new SpliceScheduleCommand(parcel, null);
    }

    @Override
    public SpliceScheduleCommand[] newArray(int size) {
        return new SpliceScheduleCommand[size];
    }
}
