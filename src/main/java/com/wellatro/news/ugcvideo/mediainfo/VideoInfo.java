/*
 * Extends TimeBasedMediaInfo with a latitude and longitude, both 0.0 until set, and carries them
 * across Parcels and copies.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/** A video file picked or recorded for publishing, with where it was taken. */
@Keep
public class VideoInfo extends TimeBasedMediaInfo {
    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    private double latitude;
    private double longitude;

    public VideoInfo(String filePath, String displayName, long size, long duration) {
        super(filePath, displayName, size, duration);
    }

    public VideoInfo(String filePath, String displayName, long size, int width, int height, long duration) {
        super(filePath, displayName, size, width, height, duration);
    }

    public VideoInfo(VideoInfo videoInfo) {
        // Copies the base fields through the six-argument constructor, then the coordinates, which
        // no constructor takes.
        this(videoInfo.getFilePath(), videoInfo.getDisplayName(), videoInfo.getSize(), videoInfo.getWidth(),
                videoInfo.getHeight(), videoInfo.getDuration());
        latitude = videoInfo.latitude;
        longitude = videoInfo.longitude;
    }

    /**
     * Reads in the order writeToParcel writes: the base class's fields first, then latitude, then
     * longitude; changing either side alone shifts every later value.
     */
    public VideoInfo(Parcel in) {
        super(in);
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so the Parcel constructor can hand the same parcel to
        // super(in) before reading the coordinates.
        super.writeToParcel(dest, flags);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
