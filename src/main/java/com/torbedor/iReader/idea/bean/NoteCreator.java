/*
 * Parcelable creator for Note: Note's parcel constructor does all the reading, and newArray
 * returns an array of nulls.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds {@link Note} objects from a parcel. */
public class NoteCreator implements Parcelable.Creator<Note> {

    @Override
    public Note createFromParcel(Parcel in) {
        return new Note(in);
    }

    @Override
    public Note[] newArray(int size) {
        return new Note[size];
    }
}
