/*
 * Card list result of the keyword use cases, adding a Channel to the list and the more-available
 * flag kept by AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.AdCardListResponse;

public class KeywordResponse extends AdCardListResponse<Card> {

    public final Channel channel;

    public KeywordResponse(List<Card> cardList, boolean hasMore, Channel channel) {
        super(cardList, hasMore);
        this.channel = channel;
    }

    /**
     * Fixes hasMore to true and uses a default-constructed Channel. A response built this way
     * always reports that more can be loaded.
     */
    public KeywordResponse(List<Card> cardList) {
        super(cardList, true);
        this.channel = new Channel();
    }

}
