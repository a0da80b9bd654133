/*
 * Holds the channel fromId and group fromId that the home-setting presenter sends with its
 * requests. fromChannelData is the only way to build one, since the constructor is private, and
 * both fields are final.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelRefreshHeaderWithHomeSettingModel {

    public final String channelFromId;
    public final String groupFromId;

    private ChannelRefreshHeaderWithHomeSettingModel(String channelFromId, String groupFromId) {
        this.channelFromId = channelFromId;
        this.groupFromId = groupFromId;
    }

    public static ChannelRefreshHeaderWithHomeSettingModel fromChannelData(ChannelData channelData) {
        // Reads channelData.channel, so neither channelData nor its channel may be null.
        return new ChannelRefreshHeaderWithHomeSettingModel(channelData.channel.fromId,
                channelData.groupFromId);
    }
}
