/*
 * A parcelable, cloneable model of one channel, holding its id, name, URL and display flags.
 * Equality and hashing use only id. Parcelling writes and reads the fields in one fixed order, and
 * mFragmentClient is never parcelled.
 */
package com.torbedor.iReader.bookLibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbedor.iReader.ui.fragment.base.FragmentClient;

/**
 * 频道类
 */
public class Channel implements Parcelable, Cloneable {

    public String id;
    public String name;
    public String url;
    public boolean isEditable;
    public boolean showNewIcon;
    public int sortIndex;
    public int preference;
    /**
     * Not written to the parcel, so a channel rebuilt from a parcel has this null.
     */
    public FragmentClient mFragmentClient;
    public boolean isNative; //外围能直接访问的数据

    /**
     * Key strings; IS_EDIT maps to "isEdit" and PREFERENCE to "preferenceKey", not to the field
     * names.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String URL = "url";
    public static final String IS_EDIT = "isEdit";
    public static final String ISNATIVE = "isNative";
    public static final String SHOW_NEW_ICON = "showNewIcon";
    public static final String PREFERENCE = "preferenceKey";
    public static final String SORT_INDEX = "sortIndex";

    public Channel() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow field copy, so the strings and mFragmentClient are shared
        // with the original.
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Channel) {
            // Equality depends on id alone; a null id equals only another null id. hashCode
            // is overridden to match.
            String otherId = ((Channel) o).id;
            return this.id == null ? otherId == null : this.id.equals(otherId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, since a parcel carries no
        // field names.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeByte(this.isEditable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showNewIcon ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sortIndex);
        dest.writeInt(this.preference);
        // isNative is written as an int, while the other two flags are bytes; the constructor
        // reads it back with readInt.
        dest.writeInt(this.isNative ? 1 : 0);
    }


    public Channel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.isEditable = in.readByte() != 0;
        this.showNewIcon = in.readByte() != 0;
        this.sortIndex = in.readInt();
        this.preference = in.readInt();
        this.isNative = in.readInt() == 1;
    }

    /**
     * Android's unparcelling finds the creator through this static field named CREATOR.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new ChannelCreator();
}
