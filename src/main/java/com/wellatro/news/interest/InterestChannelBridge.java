/*
 * Carries a channel's id and name as a Parcelable so it can be passed between components.
 * fromChannel takes id, or fromId when id is empty, and needs a non-null channel. toChannel writes
 * that single id into both id and fromId. writeToParcel and the Parcel constructor must handle
 * channelId and then channelName in the same order.
 */
package com.wellatro.news.interest;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;

public class InterestChannelBridge implements Parcelable {

    public static final Creator<InterestChannelBridge> CREATOR = new Creator<InterestChannelBridge>() {
        @Override
        public InterestChannelBridge createFromParcel(Parcel source) {
            return new InterestChannelBridge(source);
        }

        @Override
        public InterestChannelBridge[] newArray(int size) {
            return new InterestChannelBridge[size];
        }
    };
    public String channelId;
    public String channelName;

    public static InterestChannelBridge fromChannel(Channel channel) {
        InterestChannelBridge bridge = new InterestChannelBridge();
        if (!TextUtils.isEmpty(channel.id)) {
            bridge.channelId = channel.id;
        } else {
            bridge.channelId = channel.fromId;
        }
        bridge.channelName = channel.name;
        return bridge;
    }

    public InterestChannelBridge() {
    }

    public Channel toChannel() {
        Channel channel = new Channel();
        channel.id = channelId;
        channel.fromId = channelId;
        channel.name = channelName;
        return channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
    }

    public InterestChannelBridge(Parcel source) {
        channelId = source.readString();
        channelName = source.readString();
    }
}
