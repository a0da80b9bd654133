/*
 * Holds a title and a check-video id. Only the title is written to and read from a Parcel. The id
 * is set through setCheckVideoId, and in an object built from a Parcel it stays at its default of
 * 0.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class MusicIntentData implements Parcelable {
    public static final Parcelable.Creator<MusicIntentData> CREATOR = new Parcelable.Creator<MusicIntentData>() {
        @Override
        public MusicIntentData createFromParcel(Parcel in) {
            return new MusicIntentData(in);
        }

        @Override
        public MusicIntentData[] newArray(int size) {
            return new MusicIntentData[size];
        }
    };

    /**
     * Set only through setCheckVideoId; neither writeToParcel nor the Parcel constructor touches
     * it.
     */
    private int checkVideoId;
    private String title;

    public int getCheckVideoId() {
        return checkVideoId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCheckVideoId(int checkVideoId) {
        this.checkVideoId = checkVideoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    public MusicIntentData(Parcel in) {
        title = in.readString();
    }
}
