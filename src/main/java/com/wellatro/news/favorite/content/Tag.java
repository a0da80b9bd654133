package com.wellatro.news.favorite.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A tag the user groups favorites by. A tag made on the device is new until the server knows it.
 * Parcelable for intents; Serializable because favorites, which hold their tags, are.
 */
public class Tag implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            Tag tag = new Tag(in.readString(), in.readString());
            tag.mSelected = in.readInt() != 0;
            tag.mIsNew = in.readInt() != 0;
            return tag;
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    public String mTitle;
    public String mID;
    public boolean mSelected;
    public boolean mIsNew = true;

    public Tag(String title) {
        this(title, null);
    }

    public Tag(String title, String id) {
        mTitle = title;
        mID = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mID);
        dest.writeInt(mSelected ? 1 : 0);
        dest.writeInt(mIsNew ? 1 : 0);
    }

    /** Tags are the same by title, ignoring case, as the tag editor compares them; it hands back copies. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Tag && mTitle != null && mTitle.equalsIgnoreCase(((Tag) o).mTitle);
    }

    @Override
    public int hashCode() {
        return mTitle == null ? 0 : mTitle.toLowerCase().hashCode();
    }
}
