/*
 * Kuaixun channel request that extends BaseChannelRequest with a public fromId and also sets the
 * inherited isRequestHistory flag. The constructor is private, so instances come only from
 * fromKuaixunChannelData. That method copies the channel, group ids and source type from a
 * ChannelData and chooses which fromId the request carries.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;

/**
 * Kuaixun request.
 */

public class KuaixunChannelRequest extends BaseChannelRequest {

    /**
     * Assigned once in the constructor. It is null when both the given fromId and the channel's
     * own fromId are null.
     */
    public final String fromId;

    /**
     * Private, so every request goes through the static factory, where the fromId fallback is
     * applied.
     */
    private KuaixunChannelRequest(Channel channel, String groupId, String groupFromId, int sourceType, String docId,
                                  int count, boolean isRequestHistory, String fromId) {
        // The superclass receives docId before sourceType, the reverse of this constructor's
        // parameter order, so the arguments are reordered here on purpose.
        super(channel, groupId, groupFromId, docId, sourceType, count);
        // isRequestHistory is not declared in this class, so it is an inherited field. It is
        // assigned after the superclass constructor has run.
        this.isRequestHistory = isRequestHistory;
        this.fromId = fromId;
    }

    /**
     * channelData and channelData.channel must be non-null, because both branches read fields from
     * them.
     */
    public static KuaixunChannelRequest fromKuaixunChannelData(ChannelData channelData, String docId,
                                                               int count, boolean isRequestHistory, String fromId) {
        // TextUtils.isEmpty returns true for null or zero length. With fromId "abc" the request
        // carries "abc". With fromId null or empty it falls back to channelData.channel.fromId.
        // Every other argument is passed unchanged on both branches.
        return !TextUtils.isEmpty(fromId)
                ? new KuaixunChannelRequest(channelData.channel, channelData.groupId, channelData.groupFromId,
                channelData.sourceType, docId, count, isRequestHistory, fromId)
                : new KuaixunChannelRequest(channelData.channel, channelData.groupId, channelData.groupFromId,
                channelData.sourceType, docId, count, isRequestHistory, channelData.channel.fromId);
    }
}
