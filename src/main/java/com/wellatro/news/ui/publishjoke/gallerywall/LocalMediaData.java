/*
 * Holds one local image or video entry, with its uri, names, path, size, duration, date added,
 * media type and selection slot, and carries it between screens as a Parcelable. writeToParcel and
 * the Parcel constructor form one pair that must stay in step.
 */
package com.wellatro.news.ui.publishjoke.gallerywall;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class LocalMediaData implements Parcelable {

    /**
     * Media type codes stored in type; TYPE_ADDITION is kept apart from the three media codes.
     */
    public final static int TYPE_ADDITION = 0;
    public final static int TYPE_UNKNOWN = 0x101;
    public final static int TYPE_IMAGE = 0x111;
    public final static int TYPE_VIDEO = 0x121;

    public Uri uri;
    public String displayName;
    public String filePath;
    public long duration = 0;
    public long fileSize;
    /**
     * -1 when not selected, otherwise the zero-based slot among the picked items.
     */
    public int checkedPosition;
    public int type;
    public long dateAdded;

    public LocalMediaData(Uri uri, String display_name, String path, long dateAdded, int type) {
        this.uri = uri;
        this.displayName = display_name;
        this.filePath = path;
        this.type = type;
        // New entries always start unselected.
        this.checkedPosition = -1;
        this.dateAdded = dateAdded;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor exactly; changing one
        // side means changing the other the same way.
        dest.writeInt(this.type);
        dest.writeInt(this.checkedPosition);
        dest.writeParcelable(this.uri, flags);
        dest.writeLong(this.dateAdded);
        dest.writeString(this.displayName);
        dest.writeString(this.filePath);
        dest.writeLong(this.duration);
        dest.writeLong(this.fileSize);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them.
     */
    public LocalMediaData(Parcel in) {
        this.type = in.readInt();
        this.checkedPosition = in.readInt();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.dateAdded = in.readLong();
        this.displayName = in.readString();
        this.filePath = in.readString();
        this.duration = in.readLong();
        this.fileSize = in.readLong();
    }

    public static final Creator<LocalMediaData> CREATOR = new Creator<LocalMediaData>() {
        @Override
        public LocalMediaData createFromParcel(Parcel source) {
            return new LocalMediaData(source);
        }

        @Override
        public LocalMediaData[] newArray(int size) {
            return new LocalMediaData[size];
        }
    };
}
