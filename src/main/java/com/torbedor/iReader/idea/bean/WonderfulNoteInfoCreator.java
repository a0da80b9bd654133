/*
 * Parcelable creator for WonderfulNoteInfo: WonderfulNoteInfo's parcel constructor reads the
 * parcel, and newArray returns an array of nulls of that size.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds {@link WonderfulNoteInfo} objects from a parcel. */
public class WonderfulNoteInfoCreator implements Parcelable.Creator<WonderfulNoteInfo> {

    @Override
    public WonderfulNoteInfo createFromParcel(Parcel in) {
        return new WonderfulNoteInfo(in);
    }

    @Override
    public WonderfulNoteInfo[] newArray(int size) {
        return new WonderfulNoteInfo[size];
    }
}
