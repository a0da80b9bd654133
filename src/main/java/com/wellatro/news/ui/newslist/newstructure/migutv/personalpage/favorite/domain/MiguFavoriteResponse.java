/*
 * Holds the favorites cards and whether another page can load, both passed unchanged to
 * AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.AdCardListResponse;

public class MiguFavoriteResponse extends AdCardListResponse<Card> {
    public MiguFavoriteResponse(List<Card> cardList, boolean canLoadMore) {
        super(cardList, canLoadMore);
    }
}
