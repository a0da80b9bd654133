/*
 * A talk entry with a numeric id, a name and an optional action string. writeToParcel and the
 * Parcel constructor both handle these as int, string, string in that order. getName, required by
 * NamedItem, and getTalkName return the same field. action is the only field that can change after
 * construction.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import unnamed.NamedItem;

@Keep
public class ShortVideoTalkInfo implements Parcelable, NamedItem {
    public static final Parcelable.Creator<ShortVideoTalkInfo> CREATOR = new Parcelable.Creator<ShortVideoTalkInfo>() {
        @Override
        public ShortVideoTalkInfo createFromParcel(Parcel in) {
            return new ShortVideoTalkInfo(in);
        }

        @Override
        public ShortVideoTalkInfo[] newArray(int size) {
            return new ShortVideoTalkInfo[size];
        }
    };

    private String action;
    private final String name;
    private final int talkId;

    /**
     * action starts as null and is set later through setAction.
     */
    public ShortVideoTalkInfo(int talkId, String name) {
        this.talkId = talkId;
        this.name = name;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getTalkId() {
        return talkId;
    }

    public String getTalkName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(talkId);
        dest.writeString(name);
        // action is written even when null, so the reader always finds three values at fixed
        // positions.
        dest.writeString(action);
    }

    public ShortVideoTalkInfo(Parcel in) {
        talkId = in.readInt();
        name = in.readString();
        action = in.readString();
    }
}
