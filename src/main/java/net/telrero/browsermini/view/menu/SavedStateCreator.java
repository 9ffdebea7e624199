/*
 * Recreates BrowserMenuContainer.SavedState from a parcel through its package-visible constructor,
 * and sizes arrays of it.
 */
package net.telrero.browsermini.view.menu;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new BrowserMenuContainer.SavedState(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new BrowserMenuContainer.SavedState[size];
    }
}
