package io.huq.sourcekit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an HISourceData from the Parcel that its writeToParcel filled.
 */
final class HISourceDataCreator implements Parcelable.Creator<HISourceData> {

    @Override
    public HISourceData createFromParcel(Parcel in) {
        return new HISourceData(in, (byte) 0);
    }

    @Override
    public HISourceData[] newArray(int size) {
        return new HISourceData[size];
    }
}
