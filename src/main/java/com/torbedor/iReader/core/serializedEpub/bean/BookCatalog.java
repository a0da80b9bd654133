/*
 * Holds a book's catalog record. fastjson fills it, mapping the data and relResource keys onto
 * catalogResInfo and relResources, and it passes between components as a Parcelable. writeToParcel
 * and the Parcel constructor handle every field, in the same fixed order. The nested
 * BookCatalogResInfo and RelateResource objects are written inside this parcel, so their layouts
 * are part of its wire format too.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/*
 * 连载书籍目录信息
 */
public class BookCatalog implements Parcelable {

    /** 1连载书籍 0零售书籍  */
    public int bookType;
    public int relBookId;
    public int bookId;
    /** 0=本地书  1=云端更新的书 */
    public int type;
    /** 1=连载epub */
    public int isEpubSerialize;
    public int downloadType;
    public boolean notToast;
    /** 收藏接口，是否选择了云同步的状态 */
    public boolean isCloudSync;
    /**
     * Written with writeParcelable, which stores the class name first, so the value may be null
     * and is rebuilt with its own class loader.
     */
    @JSONField(name = "data")
    public BookCatalogResInfo catalogResInfo;
    /**
     * writeTypedList records a null list as -1, and createTypedArrayList reads that back as null,
     * so null survives the round trip.
     */
    @JSONField(name="relResource")
    public ArrayList<RelateResource> relResources;

    /** 临时保存的路径 */
    public String cloudBookPathTmp;
    
    public String curCoverPath;


    /**
     * No-argument constructor that fastjson can use to create the object before it sets fields.
     */
    public BookCatalog() {

    }

    /**
     * 连载书籍目录信息
     */
    @Override
    public String toString() {
        return "BookCatalog{" +
                "bookId=" + bookId +
                ", bookType=" + bookType +
                ", isEpubSerialize=" + isEpubSerialize +
                ", downloadType=" + downloadType +
                ", relBookId=" + relBookId +
                ", type=" + type +
                ", catalogResInfo=" + catalogResInfo +
                ", relResources=" + relResources +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bookId);
        dest.writeInt(this.bookType);
        dest.writeInt(this.isEpubSerialize);
        dest.writeInt(this.downloadType);
        dest.writeInt(this.relBookId);
        dest.writeInt(this.type);
        dest.writeParcelable(this.catalogResInfo, flags);
        dest.writeTypedList(this.relResources);
        // Booleans are written as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.notToast ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCloudSync ? (byte) 1 : (byte) 0);
        dest.writeString(this.cloudBookPathTmp);
        dest.writeString(this.curCoverPath);
    }

    public BookCatalog(Parcel in) {
        this.bookId = in.readInt();
        this.bookType = in.readInt();
        this.isEpubSerialize = in.readInt();
        this.downloadType = in.readInt();
        this.relBookId = in.readInt();
        this.type = in.readInt();
        // The class loader lets the nested object be rebuilt when the parcel comes from another
        // process.
        this.catalogResInfo = in.readParcelable(BookCatalogResInfo.class.getClassLoader());
        this.relResources = in.createTypedArrayList(RelateResource.CREATOR);
        this.notToast = in.readByte() != 0;
        this.isCloudSync = in.readByte() != 0;
        this.cloudBookPathTmp = in.readString();
        this.curCoverPath = in.readString();
    }

    public static final Parcelable.Creator<BookCatalog> CREATOR = new Parcelable.Creator<BookCatalog>() {
        @Override
        public BookCatalog createFromParcel(Parcel source) {
            return new BookCatalog(source);
        }

        @Override
        public BookCatalog[] newArray(int size) {
            return new BookCatalog[size];
        }
    };
}
