/*
 * Three-integer record that can also be passed between Android components as a Parcel; fastjson
 * reads bookId from the JSON key book_id.
 */
package com.torbedor.iReader.core.serializedEpub.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class RelateResource implements Parcelable {
    public int status;

    @JSONField(name = "book_id")
    public int bookId;

    public int type;

    @Override
    public String toString() {
        return "RelateResource{" +
                "status=" + status +
                ", bookId=" + bookId +
                ", type=" + type +
                '}';
    }

    public RelateResource() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as status, bookId, type, and the Parcel constructor reads them
        // back in exactly that order, since a Parcel carries no field names.
        dest.writeInt(this.status);
        dest.writeInt(this.bookId);
        dest.writeInt(this.type);
    }

    public RelateResource(Parcel in) {
        this.status = in.readInt();
        this.bookId = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Factory that Android calls to rebuild a RelateResource from a Parcel or to size an array of
     * them.
     */
    public static final Parcelable.Creator<RelateResource> CREATOR = new Parcelable.Creator<RelateResource>() {
        @Override
        public RelateResource createFromParcel(Parcel source) {
            return new RelateResource(source);
        }

        @Override
        public RelateResource[] newArray(int size) {
            return new RelateResource[size];
        }
    };
}
