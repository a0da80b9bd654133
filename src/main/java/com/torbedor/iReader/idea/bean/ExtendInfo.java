/*
 * A Parcelable wrapper for one Quotation, written and read as a single nested parcelable that may
 * be null.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe: 想法：扩展信息
 */
public class ExtendInfo implements Parcelable {

    public Quotation note;

    public Quotation getNote() {
        return note;
    }

    public void setNote(Quotation note) {
        this.note = note;
    }

    public ExtendInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.note, flags);
    }

    public ExtendInfo(Parcel in) {
        // Quotation's class loader is used to resolve the nested type when it is read back.
        this.note = in.readParcelable(Quotation.class.getClassLoader());
    }

    public static final Creator<ExtendInfo> CREATOR = new ExtendInfoCreator() ;
}
