package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.ChannelManager;

/**
 * Model of ChannelRefreshHeader,
 * Get necessary meta data to show channel pull to refresh header
 */
public class ChannelRefreshHeaderModel {

    public final Channel channel;
    public final Group group;

    private ChannelRefreshHeaderModel(Channel channel, Group group) {
        this.channel = channel;
        this.group = group;
    }

    /**
     * Create {@link ChannelRefreshHeaderModel} from a {@link ChannelData}
     */
    public static ChannelRefreshHeaderModel fromChannelData(ChannelData channelData) {
        // The group is looked up once at creation; it is not refreshed if the channel's group
        // changes later.
        Group group = ChannelManager.getInstance().getGroupById(channelData.groupFromId);
        return new ChannelRefreshHeaderModel(channelData.channel, group);
    }

}
