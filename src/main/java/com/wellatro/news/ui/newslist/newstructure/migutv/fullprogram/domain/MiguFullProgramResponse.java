/*
 * Typed card-list response for the Migu full-program list; it passes the cards and the has-more
 * flag unchanged to AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain;

import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.AdCardListResponse;

public class MiguFullProgramResponse extends AdCardListResponse<Card> {

    public MiguFullProgramResponse(List<Card> itemList, boolean hasMore) {
        super(itemList, hasMore);
    }
}
