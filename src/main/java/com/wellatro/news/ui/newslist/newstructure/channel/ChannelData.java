/*
 * An immutable-ish descriptor of which channel or group a news list shows and where the request
 * came from, built through a Builder. There are three ways to start a builder: empty, copied from
 * an existing ChannelData, or derived from a RefreshData. It is Serializable so it can be passed
 * between components. getUniqueIdentify() concatenates channel and group ids into a key that tells
 * one channel list from another.
 */
package com.wellatro.news.ui.newslist.newstructure.channel;

import androidx.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.io.Serializable;

import unnamed.UniqueIdentifiable;

public class ChannelData implements Serializable, UniqueIdentifiable {
    public static final String CHANNEL_DATA = "channel_data";
    /**
     * Fixed serialization id. Changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 2309321336281032601L;
    public Channel channel;
    public String docId;
    public String groupFromId;
    public String groupId;
    /**
     * These fields are final and set once from the builder. channel, docId, groupId, groupFromId
     * and sourceFrom stay mutable after construction.
     */
    public final boolean bookable;
    public final PushMeta pushMeta;
    public final Location location;
    public final String actionSource;
    public final boolean isFromHot;
    public final int sourceType;
    public String sourceFrom;

    /**
     * Copies every builder field. The builder is not kept, so later builder changes do not affect
     * this object.
     */
    private ChannelData(Builder builder) {
        channel = builder.channel;
        groupId = builder.groupId;
        groupFromId = builder.groupFromId;

        actionSource = builder.actionSource;
        isFromHot = builder.isFromHot;
        bookable = builder.bookable;
        location = builder.location;
        sourceType = builder.sourceType;
        pushMeta = builder.pushMeta;
        sourceFrom = builder.sourceFrom;

        docId = builder.docId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getUniqueIdentify() {
        // String concatenation prints null parts as "null". For example, with no channel, groupId
        // "g1", groupFromId null and sourceType 3, the result is "g1null3".
        if (channel != null) {
            if ("e2959951".equals(channel.fromId)) {
                // Only for the fromId literal compared above is sourceType added to the
                // channel-based key. Other channels with the same ids but different source types
                // share one key.
                return channel.id + channel.fromId + groupFromId + groupId + sourceType;
            } else {
                return channel.id + channel.fromId + groupFromId + groupId;
            }
        } else {
            return groupId + groupFromId + sourceType;
        }
    }

    /**
     * 新建ChannelData.Builder，复用原有的数据
     */
    public static Builder newBuilder(ChannelData channelData) {
        Builder builder = new Builder();
        // The channel is assigned directly rather than through channel(), so it is not cloned and
        // both objects share the same Channel instance.
        builder.channel = channelData.channel;
        builder.groupId = channelData.groupId;
        builder.groupFromId = channelData.groupFromId;

        builder.actionSource = channelData.actionSource;
        builder.isFromHot = channelData.isFromHot;
        builder.bookable = channelData.bookable;
        builder.location = channelData.location;
        builder.sourceType = channelData.sourceType;
        builder.pushMeta = channelData.pushMeta;
        builder.sourceFrom = channelData.sourceFrom;

        builder.docId = channelData.docId;
        return builder;
    }
    /**
     * 从RefreshData转化成Builder
     */
    public static Builder newBuilder(@NonNull RefreshData refreshData) {
        // Only channel, group ids, push meta, source type and hot flag are carried over. docId,
        // location, bookable, actionSource and sourceFrom stay at their defaults (null or false).
        // A null refreshData.channel throws here because channel() dereferences it.
        return ChannelData.newBuilder()
                .channel(refreshData.channel)
                .groupId(refreshData.groupId)
                .groupFromId(refreshData.groupFromId)
                .pushMeta(refreshData.pushMeta)
                .sourceType(refreshData.sourceType)
                .isFromHot(refreshData.isFromHot);
    }

    public enum Location {
        NAVI,
        NAVI_CHANNEL,
        BOOKED_CONTENT,
        CONTENT_LIST,
        CHANEL_PAGE,
        NEW_ACTIVITY,
        APP_PREVIEW,
        BOTTOM_TAB,
        UNKNOWN,
    }

    public static final class Builder {
        private Channel channel;
        private String groupId;
        private String groupFromId;

        private String actionSource;
        private boolean isFromHot;
        private boolean bookable;
        private Location location;
        private int sourceType;
        private PushMeta pushMeta;
        /**
         * Unlike the other builder fields this one is public, so it can also be set without
         * docId().
         */
        public String docId;
        private String sourceFrom;

        private Builder() {
        }

        public Builder actionSource(String val) {
            actionSource = val;
            return this;
        }

        public Builder bookable(boolean val) {
            bookable = val;
            return this;
        }

        public ChannelData build() {
            return new ChannelData(this);
        }

        public Builder channel(Channel val) {
            // Stores a copy made by cloneWithoutNewsList, not the caller's object. Because val is
            // dereferenced, passing null throws a NullPointerException.
            channel = val.cloneWithoutNewsList();
            return this;
        }

        public Builder docId(String val) {
            docId = val;
            return this;
        }

        public Builder groupFromId(String val) {
            groupFromId = val;
            return this;
        }

        public Builder groupId(String val) {
            groupId = val;
            return this;
        }

        public Builder isFromHot(boolean val) {
            isFromHot = val;
            return this;
        }

        public Builder location(Location val) {
            location = val;
            return this;
        }

        public Builder pushMeta(PushMeta val) {
            pushMeta = val;
            return this;
        }

        public Builder sourceFrom(String val) {
            sourceFrom = val;
            return this;
        }

        public Builder sourceType(int val) {
            sourceType = val;
            return this;
        }
    }
}
