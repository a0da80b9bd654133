/*
 * Card list response that also carries the talk's info. It passes the cards, the hasMore flag and,
 * optionally, a count on to AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.bean;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import java.util.List;

import unnamed.AdCardListResponse;

public class TalkFeedResponse extends AdCardListResponse<Card> {

    private final TalkInfo talkInfo;

    public TalkFeedResponse(List<Card> cardList, boolean hasMore, TalkInfo talkInfo) {
        super(cardList, hasMore);
        this.talkInfo = talkInfo;
    }

    public TalkInfo getTalkInfo() {
        return talkInfo;
    }

    /**
     * This variant also forwards a count to the parent; the repository uses only the
     * three-argument form.
     */
    public TalkFeedResponse(List<Card> cardList, int count, boolean hasMore, TalkInfo talkInfo) {
        super(cardList, count, hasMore);
        this.talkInfo = talkInfo;
    }
}
