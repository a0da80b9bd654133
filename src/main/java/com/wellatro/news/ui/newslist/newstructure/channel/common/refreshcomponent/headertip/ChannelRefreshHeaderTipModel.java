/*
 * Holds the Group a channel tip takes its colors from. It is built only through fromChannelData,
 * which looks the group up by the channel's groupFromId.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.ChannelManager;

public class ChannelRefreshHeaderTipModel {

    public final Group group;

    private ChannelRefreshHeaderTipModel(Group group) {
        this.group = group;
    }

    public static ChannelRefreshHeaderTipModel fromChannelData(ChannelData data) {
        // The lookup runs once, here. The model keeps that result and never queries ChannelManager
        // again.
        Group group = ChannelManager.getInstance().getGroupById(data.groupFromId);
        return new ChannelRefreshHeaderTipModel(group);
    }
}
