/*
 * Holds the parameters of a channel list request, plus refresh and query type codes; every field
 * except isRequestHistory is final after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.domain;

import com.wellatro.news.data.Channel;

import unnamed.BaseRequest;

public class BaseChannelRequest extends BaseRequest {
    /**
     * Refresh type codes run from 0 to 3 and share values with the query types below, so a bare
     * int does not say which family it belongs to.
     */
    public static final int REFRESH_TYPE_TIMER = 0;
    public static final int REFRESH_TYPE_NORMAL = 0x01;
    public static final int REFRESH_TYPE_QUIT_APP = 0x02;
    public static final int REFRESH_TYPE_MERGE = 0x03;

    public static final int QUERY_TYPE_REFRESH = 0x0;
    public static final int QUERY_TYPE_LOAD_MORE = 0x01;

    public final Channel channel;
    public final String groupId;
    public final String groupFromId;
    public final String lastReadDocId;
    public final int sourceType;
    public final int refreshType;
    /**
     * The constructor does not set this field; it stays false until a caller assigns it.
     */
    public boolean isRequestHistory;

    public BaseChannelRequest(Channel channel, String groupId, String groupFromId, String lastReadDocId, int sourceType, int refreshType) {
        this.channel = channel;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.lastReadDocId = lastReadDocId;
        this.sourceType = sourceType;
        this.refreshType = refreshType;
    }
}
