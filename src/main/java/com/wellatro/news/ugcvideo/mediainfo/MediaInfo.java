/*
 * Base record for a media file, carried in a Parcel, with a path, a display name and a size. Width
 * and height stay 0 unless the five-argument constructor or a direct write to the public fields
 * sets them. Subclasses such as TimeBasedMediaInfo call super.writeToParcel first and add their
 * own fields after, so this base layout has to stay fixed.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class MediaInfo implements Parcelable {
    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    public MediaInfo(String filePath, String displayName, long size) {
        this.filePath = filePath;
        this.displayName = displayName;

        this.size = size;
    }

    public MediaInfo(String filePath, String displayName, long size, int width, int height) {
        this(filePath, displayName, size);
        this.width = width;
        this.height = height;
    }

    private final String filePath;
    private final String displayName;
    private final long size;
    /**
     * Public and not final, so width and height can change after construction, and the getters
     * return whatever value is current.
     */
    public int width;
    public int height;

    public String getDisplayName() {
        return displayName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(displayName);
        // The size is written as a long and the dimensions as ints, in the same order the Parcel
        // constructor reads them.
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public MediaInfo(Parcel in) {
        filePath = in.readString();
        displayName = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }
}
