/*
 * Request object holding the channel id for a discovery refresh.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.BaseRequest;

public class DiscoveryRequest extends BaseRequest {
    public String channelId;

    public DiscoveryRequest(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Null channel data or a null channel gives an empty id instead of failing. Otherwise the
     * channel's fromId is used as is.
     */
    public static DiscoveryRequest fromChannelData(ChannelData channelData) {
        String channelId = "";
        if (channelData != null && channelData.channel != null) {
            channelId = channelData.channel.fromId;
        }
        return new DiscoveryRequest(channelId);
    }
}
