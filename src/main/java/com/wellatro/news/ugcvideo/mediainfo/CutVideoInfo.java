/*
 * Extends VideoInfo with a trim range and a desired rotation. The extra fields are written after
 * the base fields as two longs and an int, and are read back in that same order. The rotation
 * stays 0 when the three-argument constructor is used.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CutVideoInfo extends VideoInfo {
    public static final Parcelable.Creator<CutVideoInfo> CREATOR = new Parcelable.Creator<CutVideoInfo>() {
        @Override
        public CutVideoInfo createFromParcel(Parcel in) {
            return new CutVideoInfo(in);
        }

        @Override
        public CutVideoInfo[] newArray(int size) {
            return new CutVideoInfo[size];
        }
    };

    public CutVideoInfo(VideoInfo videoInfo, long trimIn, long trimOut) {
        super(videoInfo);

        // Both values are stored as given, with no ordering or range check between them.
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    public CutVideoInfo(VideoInfo videoInfo, long trimIn, long trimOut, int desiredRotation) {
        this(videoInfo, trimIn, trimOut);
        this.desiredRotation = desiredRotation;
    }

    public int getDesiredRotation() {
        return desiredRotation;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    private final long trimIn;
    private final long trimOut;
    private int desiredRotation;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The layout is trimIn, trimOut, then rotation, matching the reads in the Parcel
        // constructor.
        dest.writeLong(trimIn);
        dest.writeLong(trimOut);
        dest.writeInt(desiredRotation);
    }

    public CutVideoInfo(Parcel in) {
        super(in);

        trimIn = in.readLong();
        trimOut = in.readLong();
        desiredRotation = in.readInt();
    }
}
