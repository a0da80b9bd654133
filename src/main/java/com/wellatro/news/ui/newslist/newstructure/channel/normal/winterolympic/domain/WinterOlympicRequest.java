/*
 * Request values for the winter olympic channel. fromBoilPointListData copies the channel, group
 * and source fields from a ChannelData, then adds refresh type, page size, a history flag and a
 * fromId that falls back to a fixed default.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;

public class WinterOlympicRequest extends BaseChannelRequest{

    public final String fromId;

    private WinterOlympicRequest(Channel channel, String groupId, String groupFromId, int sourceType, String refreshType,
                                 int size, boolean isRequestHistory, String fromId) {
        super(channel, groupId, groupFromId, refreshType, sourceType, size);
        // isRequestHistory is an inherited field, set after the super call.
        this.isRequestHistory = isRequestHistory;
        this.fromId = fromId;
    }

    public static WinterOlympicRequest fromBoilPointListData(ChannelData channelData, String refreshType,
                                                             int size, boolean isRequestHistory, String fromId) {
        // TextUtils.isEmpty is true for both null and "", so either one gets the default id. Any
        // other string, even one of only spaces, is kept as given.
        return new WinterOlympicRequest(channelData.channel, channelData.groupId, channelData.groupFromId,
                channelData.sourceType, refreshType, size, isRequestHistory, TextUtils.isEmpty(fromId) ? "e2652923" : fromId);
    }
}
