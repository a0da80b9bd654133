/*
 * Wraps one LocalMediaData so it can travel in a Parcel, delegating both writing and reading to
 * the wrapped item's own parceling.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalCheckedImageData implements Parcelable {

    public LocalMediaData mediaData;

    public LocalCheckedImageData(Parcel in) {
        // The LocalMediaData class loader is needed so the nested Parcelable can be rebuilt.
        mediaData = in.readParcelable(LocalMediaData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mediaData, 0);
    }

    public static final Creator<LocalCheckedImageData> CREATOR = new Creator<LocalCheckedImageData>() {
        @Override
        public LocalCheckedImageData createFromParcel(Parcel in) {
            return new LocalCheckedImageData(in);
        }

        @Override
        public LocalCheckedImageData[] newArray(int size) {
            return new LocalCheckedImageData[size];
        }
    };
}
