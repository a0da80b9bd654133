/*
 * Push-news list result: the card list and has-more flag of AdCardListResponse, plus the push type
 * the repository stored from the last task.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.domain;

import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.AdCardListResponse;
import unnamed.PushType;

public class PushNewsListResponse extends AdCardListResponse<Card> {

    public PushType pushType;

    public PushNewsListResponse(List<Card> pData, boolean pHasMore, PushType pushType) {
        super(pData, pHasMore);
        this.pushType = pushType;
    }
}
