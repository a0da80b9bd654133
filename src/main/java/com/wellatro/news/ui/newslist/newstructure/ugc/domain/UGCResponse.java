package com.wellatro.news.ui.newslist.newstructure.ugc.domain;

import com.wellatro.news.ui.newslist.data.UgcJokeCard;

import java.util.List;

import unnamed.AdCardListResponse;

/**
 * Keeps its own public hasMore alongside the value passed to the superclass.
 */
public class UGCResponse extends AdCardListResponse<UgcJokeCard> {
    /**
     * Both constructors assign this to the same value they pass to the superclass.
     */
    public boolean hasMore;
    public UGCResponse(List<UgcJokeCard> ugcJokeCards, boolean hasMore) {
        super(ugcJokeCards, hasMore);
        this.hasMore = hasMore;
    }

    /**
     * Passes true as the superclass flag, treating the list as having more items.
     */
    public UGCResponse(List<UgcJokeCard> ugcJokeCards) {
        super(ugcJokeCards, true);
        this.hasMore = true;
    }
}
