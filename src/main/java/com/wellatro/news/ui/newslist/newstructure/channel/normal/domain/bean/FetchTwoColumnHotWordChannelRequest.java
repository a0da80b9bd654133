package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean;

import com.wellatro.news.data.Channel;

/**
 * Asks for the channels shown in the two-column hot-word block of a channel.
 */
public class FetchTwoColumnHotWordChannelRequest {
    public final String groupId;
    public final String groupFromId;
    public final Channel channel;

    public FetchTwoColumnHotWordChannelRequest(String groupId, String groupFromId, Channel channel) {
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.channel = channel;
    }
}
