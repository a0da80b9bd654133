/*
 * Parcel creator for EmotPackInfo: createFromParcel passes the parcel to EmotPackInfo's Parcel
 * constructor, and newArray returns an array of the requested size.
 */
package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds {@link EmotPackInfo} objects from a parcel. */
public class EmotPackInfoCreator implements Parcelable.Creator<EmotPackInfo> {

    @Override
    public EmotPackInfo createFromParcel(Parcel in) {
        return new EmotPackInfo(in);
    }

    @Override
    public EmotPackInfo[] newArray(int size) {
        return new EmotPackInfo[size];
    }
}
