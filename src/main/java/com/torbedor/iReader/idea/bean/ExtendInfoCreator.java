/*
 * Parcelable creator for ExtendInfo: reading is left wholly to ExtendInfo's parcel constructor,
 * and newArray returns an array of nulls.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds {@link ExtendInfo} objects from a parcel. */
public class ExtendInfoCreator implements Parcelable.Creator<ExtendInfo> {

    @Override
    public ExtendInfo createFromParcel(Parcel in) {
        return new ExtendInfo(in);
    }

    @Override
    public ExtendInfo[] newArray(int size) {
        return new ExtendInfo[size];
    }
}
