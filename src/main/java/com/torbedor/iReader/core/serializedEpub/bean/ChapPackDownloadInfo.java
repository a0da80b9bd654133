/*
 * Wraps a chapter-pack download response. code and msg sit at the top level, and the body key is
 * parsed into a DownloadInfoList. That list holds a bookId, an end flag, and per-chapter
 * ChapDownloadInfo entries read from downInfo. All three classes are Parcelable and nest one
 * inside the next, each writing and reading its fields in one fixed order. A layout change in an
 * inner class therefore shifts what the outer reader sees.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/*
 * 章节包下载信息
 */
public class ChapPackDownloadInfo implements Parcelable {

    public int code;
    public String msg;
    @JSONField(name = "body")
    public DownloadInfoList  downloadInfos;

    public ChapPackDownloadInfo() {
    }

    @Override
    public String toString() {
        return "ChapPackDownloadInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", downloadInfos=" + downloadInfos +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // writeParcelable stores the class name before the contents, so readParcelable can rebuild
        // the list; a null downloadInfos reads back as null.
        dest.writeParcelable(this.downloadInfos, flags);
    }

    public ChapPackDownloadInfo(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        this.downloadInfos = in.readParcelable(DownloadInfoList.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChapPackDownloadInfo> CREATOR = new Parcelable.Creator<ChapPackDownloadInfo>() {
        @Override
        public ChapPackDownloadInfo createFromParcel(Parcel source) {
            return new ChapPackDownloadInfo(source);
        }

        @Override
        public ChapPackDownloadInfo[] newArray(int size) {
            return new ChapPackDownloadInfo[size];
        }
    };


    /**
     * Content of the response's body key.
     */
    public static class DownloadInfoList implements Parcelable {
        public int bookId;
        public boolean end;
        @JSONField(name = "downInfo")
        public List<ChapDownloadInfo> chapDownInfoList;

        public DownloadInfoList() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.bookId);
            dest.writeByte(this.end ? (byte) 1 : (byte) 0);
            // writeList tags each element with its type, so ChapDownloadInfo entries are stored as
            // Parcelables together with their class names; a null list is written as a count of
            // -1.
            dest.writeList(this.chapDownInfoList);
        }

        public DownloadInfoList(Parcel in) {
            this.bookId = in.readInt();
            this.end = in.readByte() != 0;
            // The list is created before readList fills it, so a list written as null comes back
            // empty, not null.
            this.chapDownInfoList = new ArrayList<ChapDownloadInfo>();
            // The class loader resolves the element class names that writeList stored.
            in.readList(this.chapDownInfoList, ChapDownloadInfo.class.getClassLoader());
        }

        public static final Parcelable.Creator<DownloadInfoList> CREATOR = new Parcelable.Creator<DownloadInfoList>() {
            @Override
            public DownloadInfoList createFromParcel(Parcel source) {
                return new DownloadInfoList(source);
            }

            @Override
            public DownloadInfoList[] newArray(int size) {
                return new DownloadInfoList[size];
            }
        };
    }

    /**
     * Download entry for one chapter: its id and url.
     */
    public static class ChapDownloadInfo implements Parcelable {
        public int chapterId;
        public String url;

        public ChapDownloadInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.chapterId);
            dest.writeString(this.url);
        }

        public ChapDownloadInfo(Parcel in) {
            this.chapterId = in.readInt();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<ChapDownloadInfo> CREATOR = new Parcelable.Creator<ChapDownloadInfo>() {
            @Override
            public ChapDownloadInfo createFromParcel(Parcel source) {
                return new ChapDownloadInfo(source);
            }

            @Override
            public ChapDownloadInfo[] newArray(int size) {
                return new ChapDownloadInfo[size];
            }
        };
    }
}
