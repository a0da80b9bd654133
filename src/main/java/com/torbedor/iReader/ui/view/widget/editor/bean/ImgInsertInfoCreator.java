/*
 * Parcel creator for ImgInsertInfo: createFromParcel delegates to ImgInsertInfo's Parcel
 * constructor, and newArray allocates an array of the requested size for the framework.
 */
package com.torbedor.iReader.ui.view.widget.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds {@link ImgInsertInfo} objects from a parcel. */
public class ImgInsertInfoCreator implements Parcelable.Creator<ImgInsertInfo> {

    @Override
    public ImgInsertInfo createFromParcel(Parcel in) {
        return new ImgInsertInfo(in);
    }

    @Override
    public ImgInsertInfo[] newArray(int size) {
        return new ImgInsertInfo[size];
    }
}
