/*
 * Lets Android rebuild TitlePageIndicator.SavedState from a Parcel and allocate arrays of it when
 * restoring view state.
 */
package net.telrero.browsermini.object;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel inputParcel) {
		return new TitlePageIndicator.SavedState(inputParcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new TitlePageIndicator.SavedState[size];
	}

}
