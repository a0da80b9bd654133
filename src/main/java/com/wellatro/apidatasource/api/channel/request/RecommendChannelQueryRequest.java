/*
 * Fills the recommended channels query one key at a time. Each setter writes, through putSafety, a
 * key spelled like its own name and returns this, so calls chain after newInstance().
 */
package com.wellatro.apidatasource.api.channel.request;

import androidx.annotation.Keep;

import com.wellatro.network.QueryMap;

/** Query of the recommended channels api, filled step by step. */
@Keep
public class RecommendChannelQueryRequest extends QueryMap {

    public static RecommendChannelQueryRequest newInstance() {
        return new RecommendChannelQueryRequest();
    }

    public RecommendChannelQueryRequest position(String position) {
        putSafety("position", position);
        return this;
    }

    public RecommendChannelQueryRequest group_id(String groupId) {
        putSafety("group_id", groupId);
        return this;
    }

    public RecommendChannelQueryRequest group_fromid(String groupFromId) {
        putSafety("group_fromid", groupFromId);
        return this;
    }

    public RecommendChannelQueryRequest channel_id(String channelId) {
        putSafety("channel_id", channelId);
        return this;
    }

    public RecommendChannelQueryRequest keyword(String keyword) {
        putSafety("keyword", keyword);
        return this;
    }

    /**
     * The only key passed to putSafety as an int; all the others are strings.
     */
    public RecommendChannelQueryRequest num(int num) {
        putSafety("num", num);
        return this;
    }
}
