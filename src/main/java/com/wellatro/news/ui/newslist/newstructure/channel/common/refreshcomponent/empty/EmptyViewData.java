/*
 * Holds the group ids and the channel that an empty view works with, built from keyword data.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

public class EmptyViewData {

    public String groupId;
    public String groupFromId;
    public Channel channel;

    private EmptyViewData(String groupId, String groupFromId, Channel channel){
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.channel = channel;
    }

    /**
     * A null input gives empty group ids and a blank Channel. Otherwise both ids are copied and a
     * new Channel carries only the keyword as its name, so keyword "rain" gives channel.name
     * "rain".
     */
    public static EmptyViewData fromKeywordData(KeywordData keywordData) {
        if (keywordData == null) {
            return new EmptyViewData("", "", new Channel());
        }

        Channel channel = new Channel();
        channel.name = keywordData.keyword;
        return new EmptyViewData(keywordData.groupId, keywordData.groupFromId, channel);
    }

}
