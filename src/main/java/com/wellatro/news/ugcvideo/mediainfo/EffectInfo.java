/*
 * Carries a single effect id across a Parcel; the Parcel constructor and writeToParcel read and
 * write that one string, so they must stay in step if fields are added.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/** A filter or prop effect applied while recording or editing a video, by its effect id. */
@Keep
public class EffectInfo implements Parcelable {
    /**
     * Lets Android rebuild instances, single or as arrays, from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<EffectInfo> CREATOR = new Parcelable.Creator<EffectInfo>() {
        @Override
        public EffectInfo createFromParcel(Parcel in) {
            return new EffectInfo(in);
        }

        @Override
        public EffectInfo[] newArray(int size) {
            return new EffectInfo[size];
        }
    };

    private final String effectId;

    public EffectInfo(Parcel in) {
        effectId = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(effectId);
    }
}
