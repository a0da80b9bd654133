/*
 * Parcel creator for EmotInfo: createFromParcel hands the parcel to EmotInfo's Parcel constructor,
 * and newArray makes an array of the requested size.
 */
package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds {@link EmotInfo} objects from a parcel. */
public class EmotInfoCreator implements Parcelable.Creator<EmotInfo> {

    @Override
    public EmotInfo createFromParcel(Parcel in) {
        return new EmotInfo(in);
    }

    @Override
    public EmotInfo[] newArray(int size) {
        return new EmotInfo[size];
    }
}
