/*
 * Rebuilds a channel from a parcel through Channel's parcel constructor, and makes typed arrays of
 * the requested size for the platform's parcel machinery.
 */
package com.torbedor.iReader.bookLibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds channels from parcels (Channel.CREATOR).
 */
public class ChannelCreator implements Parcelable.Creator<Channel> {
    @Override
    public Channel createFromParcel(Parcel source) {
        return new Channel(source);
    }

    @Override
    public Channel[] newArray(int size) {
        return new Channel[size];
    }
}
