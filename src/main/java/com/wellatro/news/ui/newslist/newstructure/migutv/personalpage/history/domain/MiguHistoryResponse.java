/*
 * Card list response for history; the repository always builds it with hasMore set to false and a
 * list of cards.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain;

import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.AdCardListResponse;

public class MiguHistoryResponse extends AdCardListResponse<Card> {
    public MiguHistoryResponse(List<Card> data, boolean hasMore) {
        super(data, hasMore);
    }
}
