/*
 * Holds the cache-read parameters for one channel: the channel, group ids, source type and source
 * origin, all fixed at construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.domain;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.BaseCacheRequest;

public class ReadChannelCacheRequest extends BaseCacheRequest {
    public final Channel channel;

    public final String groupId;
    public final String groupFromId;
    public final int sourceType;
    public final String sourceFrom;

    public ReadChannelCacheRequest(Channel channel, String groupId, String groupFromId, int sourceType, String sourceFrom) {
        this.channel = channel;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.sourceType = sourceType;
        this.sourceFrom = sourceFrom;
    }

    /**
     * Copies the five matching fields from ChannelData. The Channel reference is shared, not
     * copied, and a null channelData throws NullPointerException.
     */
    public static ReadChannelCacheRequest fromChannelData(ChannelData channelData) {
        return new ReadChannelCacheRequest(
                channelData.channel,
                channelData.groupId,
                channelData.groupFromId,
                channelData.sourceType,
                channelData.sourceFrom
        );
    }
}
