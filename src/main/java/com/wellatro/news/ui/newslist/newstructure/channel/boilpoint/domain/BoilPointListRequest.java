/*
 * Builds the request for loading the boil-point channel list from ChannelData. It adds a history
 * flag and a fromId on top of the cursor and page size. The constructor is private, so
 * fromBoilPointListData is the only way to create a request.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;

public class BoilPointListRequest extends BaseChannelRequest {
    /**
     * Never null or empty when built through the factory method, which substitutes a fixed
     * default.
     */
    public final String fromId;

    private BoilPointListRequest(Channel channel, String groupId, String groupFromId, int sourceType, String cursor, int pageSize, boolean isRequestHistory, String fromId) {
        // The superclass takes cursor before sourceType, which is the reverse of this
        // constructor's parameter order. Keep that in mind when adding or reordering arguments.
        super(channel, groupId, groupFromId, cursor, sourceType, pageSize);
        // Assigned after super returns, into the field inherited from BaseChannelRequest.
        this.isRequestHistory = isRequestHistory;
        this.fromId = fromId;
    }

    /**
     * Copies channel, groupId, groupFromId and sourceType from the channel data. cursor and
     * pageSize pass through unchanged. TextUtils.isEmpty is true for both null and "", so either
     * value for fromId becomes the fixed default string.
     */
    public static BoilPointListRequest fromBoilPointListData(ChannelData boilPointListData, String cursor, int pageSize, boolean isRequestHistory, String fromId) {
        return new BoilPointListRequest(
                boilPointListData.channel,
                boilPointListData.groupId,
                boilPointListData.groupFromId,
                boilPointListData.sourceType,
                cursor,
                pageSize,
                isRequestHistory,
                TextUtils.isEmpty(fromId) ? "e2652923" : fromId);
    }

}
