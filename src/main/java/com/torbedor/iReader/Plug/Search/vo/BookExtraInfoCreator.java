/*
 * Rebuilds BookExtraInfo objects from a Parcel through their Parcel constructor, and allocates
 * typed arrays when Android unparcels a list of them.
 */
package com.torbedor.iReader.Plug.Search.vo;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookExtraInfoCreator implements Parcelable.Creator<BookExtraInfo> {
    @Override
    public BookExtraInfo createFromParcel(Parcel in) {
        return new BookExtraInfo(in);
    }

    @Override
    public BookExtraInfo[] newArray(int size) {
        // Returns an array of the requested length with every slot null; Android fills the slots.
        return new BookExtraInfo[size];
    }
}
