/*
 * Rebuilds an Album from a Parcel field by field. The reads must keep the exact order and types of
 * the writes, or every later field is misread.
 */
package com.torbedor.iReader.uploadicon;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an Album from a parcel, reading in Album.writeToParcel's order.
 */
public class AlbumCreator implements Parcelable.Creator<Album> {
    @Override
    public Album createFromParcel(Parcel in) {
        Album album = new Album();
        album.mId = in.readString();
        album.mAlbumName = in.readString();
        album.mNamePic = in.readString();
        album.mCoverUrl = in.readString();
        album.mNum = in.readInt();
        album.mImageType = in.readInt();
        // readValue can return null; that case maps to false.
        Boolean hasThum = (Boolean) in.readValue(Boolean.class.getClassLoader());
        album.hasThum = hasThum != null && hasThum;
        // The Uri fields use readValue with a class loader and may come back null.
        album.uri = (Uri) in.readValue(Uri.class.getClassLoader());
        album.uri_Thum = (Uri) in.readValue(Uri.class.getClassLoader());
        return album;
    }

    @Override
    public Album[] newArray(int size) {
        // Used by Parcel to make typed arrays; the slots start as null.
        return new Album[size];
    }
}
