/*
 * A topic with a source id, a name and an optional action, carried in a Parcel as three strings in
 * the order fromId, name, action, in both directions. PublishVideoInfo rebuilds a list of these
 * from its parcel. action is the only field that can change after construction.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import unnamed.NamedItem;

@Keep
public class TopicInfo implements Parcelable, NamedItem {
    public static final Parcelable.Creator<TopicInfo> CREATOR = new Parcelable.Creator<TopicInfo>() {
        @Override
        public TopicInfo createFromParcel(Parcel in) {
            return new TopicInfo(in);
        }

        @Override
        public TopicInfo[] newArray(int size) {
            return new TopicInfo[size];
        }
    };

    private final String fromId;
    private final String name;
    private String action;

    /**
     * action starts as null and is set later through setAction.
     */
    public TopicInfo(String fromId, String name) {
        this.fromId = fromId;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAction() {
        return action;
    }

    public String getFromId() {
        return fromId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromId);
        dest.writeString(name);
        // action is written even when null, so the three positions stay fixed for the Parcel
        // constructor.
        dest.writeString(action);
    }

    public TopicInfo(Parcel in) {
        fromId = in.readString();
        name = in.readString();
        action = in.readString();
    }
}
