/*
 * Describes one serialized-epub file download. fastjson fills it from capitalized keys, storing
 * FileId as bookId and FileName as bookName, while source and skipDrm have no annotation and match
 * by their own names. It holds a main download URL, an ebk3 download URL and a preview URL. It
 * passes between components as a Parcelable that writes all twelve fields in one order, which
 * differs from the order they are declared in.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/*
 * 连载epub文件信息
 */
public class DownloadInfo implements Parcelable {

    /**
     * Declared first but written last in the parcel.
     */
    public int source;
    @JSONField(name="ChapterId")
    public int chapterId;
    @JSONField(name="FeeUnit")
    public int feeUnit;
    @JSONField(name="Type")
    public int type;
    /**
     * The server's FileId is stored as bookId.
     */
    @JSONField(name = "FileId")
    public int bookId;
    @JSONField(name = "FileName")
    public String bookName;
    @JSONField(name="FileSize")
    public int fileSize;
    @JSONField(name="DownloadUrl")
    public String downloadUrl;
    @JSONField(name="Ebk3DownloadUrl")
    public String ebk3DownloadUrl;
    @JSONField(name="Version")
    public int version;
    /** 是否跳过DRM解密 */
    public boolean skipDrm;
    /** 免费试读的url */
    @JSONField(name="chapterPreReadUrl")
    public String chapterPreReadUrl;  

    public DownloadInfo() {
    }


    @Override
    public String toString() {
        return "DownloadInfo{" +
                "chapterId=" + chapterId +
                ", feeUnit=" + feeUnit +
                ", type=" + type +
                ", bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", fileSize=" + fileSize +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", ebk3DownloadUrl='" + ebk3DownloadUrl + '\'' +
                ", version=" + version +
                ", chapterPreReadUrl=" + chapterPreReadUrl +
                ", skipDrm=" + skipDrm +
                ", source=" + source +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields go out in the order chapterId, feeUnit, type, bookId, bookName, fileSize,
        // downloadUrl, ebk3DownloadUrl, version, chapterPreReadUrl, skipDrm, source. The Parcel
        // constructor must read them in exactly this order.
        dest.writeInt(this.chapterId);
        dest.writeInt(this.feeUnit);
        dest.writeInt(this.type);
        dest.writeInt(this.bookId);
        dest.writeString(this.bookName);
        dest.writeInt(this.fileSize);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.ebk3DownloadUrl);
        dest.writeInt(this.version);
        dest.writeString(this.chapterPreReadUrl);
        // skipDrm is written as one byte, 1 or 0.
        dest.writeByte(this.skipDrm ? (byte) 1 : (byte) 0);
        dest.writeInt(this.source);
    }

    public DownloadInfo(Parcel in) {
        this.chapterId = in.readInt();
        this.feeUnit = in.readInt();
        this.type = in.readInt();
        this.bookId = in.readInt();
        this.bookName = in.readString();
        this.fileSize = in.readInt();
        this.downloadUrl = in.readString();
        this.ebk3DownloadUrl = in.readString();
        this.version = in.readInt();
        this.chapterPreReadUrl = in.readString();
        // Any nonzero byte reads as true.
        this.skipDrm = in.readByte() != 0;
        this.source = in.readInt();
    }

    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
