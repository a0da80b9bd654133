/*
 * Describes the resource behind a book catalog. fastjson fills it from the type, genreName,
 * genreId and orderId keys, so the Java field names differ from the JSON names. It is parceled as
 * a nested part of BookCatalog.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 书籍目录信息
 */
public class BookCatalogResInfo implements Parcelable {

    @JSONField(name = "type")
    public int resourceType;
    @JSONField(name = "genreName")
    public String resourceName;
    @JSONField(name = "genreId")
    public int resourceId;
    @JSONField(name = "orderId")
    public int resourceVersion;

    public BookCatalogResInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an int, a String and two ints. The Parcel constructor reads them back in the same
        // order; any mismatch would shift every later value in the enclosing BookCatalog parcel.
        dest.writeInt(this.resourceType);
        dest.writeString(this.resourceName);
        dest.writeInt(this.resourceId);
        dest.writeInt(this.resourceVersion);
    }

    /**
     * 书籍目录信息
     */
    @Override
    public String toString() {
        return "BookCatalogResInfo{" +
                "resourceType=" + resourceType +
                ", resourceName='" + resourceName + '\'' +
                ", resourceId=" + resourceId +
                ", resourceVersion=" + resourceVersion +
                '}';
    }

    /**
     * A null resourceName that was written comes back as null.
     */
    public BookCatalogResInfo(Parcel in) {
        this.resourceType = in.readInt();
        this.resourceName = in.readString();
        this.resourceId = in.readInt();
        this.resourceVersion = in.readInt();
    }

    public static final Parcelable.Creator<BookCatalogResInfo> CREATOR = new Parcelable.Creator<BookCatalogResInfo>() {
        @Override
        public BookCatalogResInfo createFromParcel(Parcel source) {
            return new BookCatalogResInfo(source);
        }

        @Override
        public BookCatalogResInfo[] newArray(int size) {
            return new BookCatalogResInfo[size];
        }
    };
}
