/*
 * Card list response for a channel refresh that also carries the channel and a separate list of
 * classify cards, which starts empty rather than null.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCardListResponse;

public class MiguChannelRefreshResponse extends AdCardListResponse<Card> {
    public Channel channel;
    public List<Card> miguClassifyList;

    public MiguChannelRefreshResponse(List<Card> cardList, int status, boolean hasMore) {
        super(cardList, status, hasMore);
        miguClassifyList = new ArrayList<>(1);
    }

}
