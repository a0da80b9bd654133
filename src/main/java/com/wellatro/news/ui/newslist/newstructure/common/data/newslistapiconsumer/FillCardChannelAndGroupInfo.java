/*
 * Stamps every card in a news-list response with the group and channel identifiers it was loaded
 * under, so later code reading a card can tell where it came from. As an RxJava Consumer it
 * changes the cards in place and emits nothing new.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.NewsListResponse;

public class FillCardChannelAndGroupInfo<ChannelNewsListResponse extends NewsListResponse<GenericCard>,
        GenericCard extends Card> implements Consumer<ChannelNewsListResponse>{
    private final String channelId;
    private final String channelFromId;
    private final String groupId;
    private final String groupFromId;

    public FillCardChannelAndGroupInfo(String channelId, String channelFromId, String groupId, String groupFromId){
        this.channelId = channelId;
        this.channelFromId = channelFromId;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
    }

    /**
     * Group-only form: both channel fields become empty strings, and those are what each card
     * receives.
     */
    public FillCardChannelAndGroupInfo(String groupId, String groupFromId){
        this.channelId = "";
        this.channelFromId = "";
        this.groupId = groupId;
        this.groupFromId = groupFromId;
    }

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        List<GenericCard> resultList = channelNewsListResponse.getResultList();
        // A response with no result list is left as it is instead of failing.
        if (resultList != null){
            for (int i = 0; i < resultList.size(); i ++){
                // The argument order differs from the constructor: group from-id, group id,
                // channel from-id, channel id.
                resultList.get(i).setCardGroupChannelIdAndFromId(groupFromId,groupId,channelFromId,channelId);
            }
        }
    }

}
