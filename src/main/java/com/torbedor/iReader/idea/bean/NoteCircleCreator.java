/*
 * Parcelable creator for NoteCircle: the parcel is read by NoteCircle's own constructor, and
 * newArray returns an array of nulls.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds {@link NoteCircle} objects from a parcel. */
public class NoteCircleCreator implements Parcelable.Creator<NoteCircle> {

    @Override
    public NoteCircle createFromParcel(Parcel in) {
        return new NoteCircle(in);
    }

    @Override
    public NoteCircle[] newArray(int size) {
        return new NoteCircle[size];
    }
}
