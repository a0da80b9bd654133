package com.wellatro.news.ui.newslist.newstructure.ugc.domain;

import com.wellatro.news.ui.newslist.data.UgcJokeCard;

import java.util.List;

import unnamed.AdCardListResponse;

/**
 * Keeps its own public hasMore alongside the value passed to the superclass.
 */
public class UGCResponse extends AdCardListResponse<UgcJokeCard> {
    /**
     * Only the two-argument constructor assigns this; the one-argument constructor leaves it false
     * even though it passes true to the superclass.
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
    }
}
