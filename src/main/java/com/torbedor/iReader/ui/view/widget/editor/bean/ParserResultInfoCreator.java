/*
 * Parcel creator for ParserResultInfo: createFromParcel rebuilds the object through its Parcel
 * constructor, and newArray allocates an array of the requested length when the framework
 * unparcels arrays.
 */
package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds {@link ParserResultInfo} objects from a parcel. */
public class ParserResultInfoCreator implements Parcelable.Creator<ParserResultInfo> {

    @Override
    public ParserResultInfo createFromParcel(Parcel in) {
        return new ParserResultInfo(in);
    }

    @Override
    public ParserResultInfo[] newArray(int size) {
        return new ParserResultInfo[size];
    }
}
