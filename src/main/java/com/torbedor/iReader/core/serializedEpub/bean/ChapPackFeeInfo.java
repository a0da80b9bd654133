/*
 * Holds billing data for a chapter pack. fastjson fills it from capitalized keys such as BookId,
 * Price, FileName, StartIndex, EndIndex, PayURL and DownloadURL, plus the lowercase orderId and
 * assetInfo. It is passed between components as a Parcelable. The parcel layout follows its own
 * order, not the order in which the fields are declared.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/*
 * 章节包计费信息
 */
public class ChapPackFeeInfo implements Parcelable {

    /**
     * Has no annotation, so fastjson matches it to the orderId key by its own name.
     */
    public String orderId;
    @JSONField(name = "BookId")
    public int bookId;
    @JSONField(name = "Price")
    public float price;
    /**
     * The JSON FileName is stored as bookName.
     */
    @JSONField(name = "FileName")
    public String bookName;
    @JSONField(name = "StartIndex")
    public int startIndex;
    @JSONField(name = "EndIndex")
    public int endIndex;
    @JSONField(name = "assetInfo")
    public String assetInfo;
    @JSONField(name = "PayURL")
    public String payURL;
    @JSONField(name = "DownloadURL")
    public String downloadURL;

    public ChapPackFeeInfo() {
    }

    @Override
    public String toString() {
        return "ChapPackFeeInfo{" +
                "orderId='" + orderId + '\'' +
                ", bookId=" + bookId +
                ", price=" + price +
                ", bookName='" + bookName + '\'' +
                ", startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", assetInfo=" + assetInfo +
                ", payURL='" + payURL + '\'' +
                ", downloadURL='" + downloadURL + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // payURL and downloadURL are written before assetInfo, unlike the field declarations; the
        // Parcel constructor reads in this same order, and the two must stay in step.
        dest.writeString(this.orderId);
        dest.writeInt(this.bookId);
        // The price is written as a 4-byte float and read back with readFloat.
        dest.writeFloat(this.price);
        dest.writeString(this.bookName);
        dest.writeInt(this.startIndex);
        dest.writeInt(this.endIndex);
        dest.writeString(this.payURL);
        dest.writeString(this.downloadURL);
        dest.writeString(this.assetInfo);
    }

    public ChapPackFeeInfo(Parcel in) {
        this.orderId = in.readString();
        this.bookId = in.readInt();
        this.price = in.readFloat();
        this.bookName = in.readString();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
        this.payURL = in.readString();
        this.downloadURL = in.readString();
        this.assetInfo = in.readString();
    }

    public static final Parcelable.Creator<ChapPackFeeInfo> CREATOR = new Parcelable.Creator<ChapPackFeeInfo>() {
        @Override
        public ChapPackFeeInfo createFromParcel(Parcel source) {
            return new ChapPackFeeInfo(source);
        }

        @Override
        public ChapPackFeeInfo[] newArray(int size) {
            return new ChapPackFeeInfo[size];
        }
    };
}
