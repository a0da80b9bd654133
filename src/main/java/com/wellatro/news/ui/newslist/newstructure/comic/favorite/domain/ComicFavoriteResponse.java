/*
 * Response type that the list, load-more and refresh use cases deliver: favorites with reading
 * history plus a next-page flag, all held by AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;

import java.util.List;

import unnamed.AdCardListResponse;

public class ComicFavoriteResponse extends AdCardListResponse<ComicFavoriteWithHistoryBean> {
    /**
     * This constructor also passes sendTime on to the base class; the two-argument constructor
     * leaves that value to the base class's own constructor.
     */
    public ComicFavoriteResponse(List<ComicFavoriteWithHistoryBean> list, int sendTime, boolean hasNextPage) {
        super(list, sendTime, hasNextPage);
    }

    public ComicFavoriteResponse(List<ComicFavoriteWithHistoryBean> list, boolean hasNextPage) {
        super(list, hasNextPage);
    }
}
