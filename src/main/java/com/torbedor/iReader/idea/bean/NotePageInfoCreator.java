/*
 * Parcelable creator for NotePageInfo: NotePageInfo's parcel constructor reads the fields, and
 * newArray returns an array of nulls of that size.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds {@link NotePageInfo} objects from a parcel. */
public class NotePageInfoCreator implements Parcelable.Creator<NotePageInfo> {

    @Override
    public NotePageInfo createFromParcel(Parcel in) {
        return new NotePageInfo(in);
    }

    @Override
    public NotePageInfo[] newArray(int size) {
        return new NotePageInfo[size];
    }
}
