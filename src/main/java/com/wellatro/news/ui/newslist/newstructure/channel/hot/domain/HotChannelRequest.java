/*
 * Request for the hot channel: fromHotChannelData copies the channel, group ids and source type
 * out of a ChannelData and adds the paging, editor and history flags.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;

public class HotChannelRequest extends BaseChannelRequest {
    public final boolean isEditorHotNews;

    private HotChannelRequest(Channel channel, String groupId, String groupFromId, int sourceType,
                              String refId, boolean isEditorHotNews, int pageSize, boolean requestHistory) {
        // Note that super takes refId before sourceType, unlike this constructor's own parameter
        // order.
        super(channel, groupId, groupFromId, refId, sourceType, pageSize);
        this.isEditorHotNews = isEditorHotNews;
        // isRequestHistory belongs to BaseChannelRequest and is set here after super returns.
        this.isRequestHistory = requestHistory;
    }

    public static HotChannelRequest fromHotChannelData(ChannelData channelData,
                                                       String refId, boolean isEditorHotNews,
                                                       int pageSize, boolean requestHistory) {
        // A null channelData throws NullPointerException at the first field read.
        return new HotChannelRequest(channelData.channel, channelData.groupId, channelData.groupFromId,
                channelData.sourceType, refId, isEditorHotNews, pageSize, requestHistory);
    }
}
