/*
 * Holds one read-order response. fastjson fills the annotated public fields from the JSON keys
 * Action, Charging, DownloadInfo and tplInfo. The Parcelable half lets the object cross Android
 * component boundaries. Parceling covers action, chargingInfo, downloadInfo, bookCatalog and
 * mChapPackInfo, with each nested object written through its own Parcelable.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ReadOrder implements Parcelable {
    @JSONField(name = "Action")
    public String action;

    @JSONField(name = "Charging")
    public ChargingInfo chargingInfo;

    @JSONField(name = "DownloadInfo")
    public DownloadInfo downloadInfo;

    public BookCatalog bookCatalog;

    public ChapPackFeeInfo mChapPackInfo;

    @JSONField(name = "tplInfo")
    public FeePreInfo mFeePreInfo;

    public int mRequestBookId;
    public String mPreReadValue;

    @Override
    public String toString() {
        return "ReadOrder{" +
                "action='" + action + '\'' +
                ", chargingInfo=" + chargingInfo +
                ", downloadInfo=" + downloadInfo +
                ", bookCatalog=" + bookCatalog +
                ", mChapPackInfo=" + mChapPackInfo +
                '}';
    }

    public ReadOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format, so the Parcel constructor must read the same five
        // fields in the same order; adding a field means changing both places.
        dest.writeString(this.action);
        dest.writeParcelable(this.chargingInfo, flags);
        dest.writeParcelable(this.downloadInfo, flags);
        dest.writeParcelable(this.bookCatalog, flags);
        dest.writeParcelable(this.mChapPackInfo, flags);
    }

    public ReadOrder(Parcel in) {
        this.action = in.readString();
        this.chargingInfo = in.readParcelable(ChargingInfo.class.getClassLoader());
        this.downloadInfo = in.readParcelable(DownloadInfo.class.getClassLoader());
        this.bookCatalog = in.readParcelable(BookCatalog.class.getClassLoader());
        this.mChapPackInfo = in.readParcelable(ChapPackFeeInfo.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<ReadOrder> CREATOR = new Parcelable.Creator<ReadOrder>() {
        @Override
        public ReadOrder createFromParcel(Parcel source) {
            return new ReadOrder(source);
        }

        @Override
        public ReadOrder[] newArray(int size) {
            return new ReadOrder[size];
        }
    };
}
