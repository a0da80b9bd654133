/*
 * Pairs a page of ComicReadingHistory items with a hasMore flag by handing both to
 * AdCardListResponse, adding no state of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;

import java.util.List;

import unnamed.AdCardListResponse;

public class ComicHistoryResponse extends AdCardListResponse<ComicReadingHistory> {

    public ComicHistoryResponse(List<ComicReadingHistory> items, boolean hasMore) {
        super(items, hasMore);
    }
}
