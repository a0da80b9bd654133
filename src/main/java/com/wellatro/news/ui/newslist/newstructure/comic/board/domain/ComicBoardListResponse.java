/*
 * Wraps rank items as an AdCardListResponse whose count is the list size, or 0 for null, and whose
 * hasMore is always false.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.domain;

import java.util.List;

import unnamed.AdCardListResponse;
import unnamed.ComicRankItem;

public class ComicBoardListResponse extends AdCardListResponse<ComicRankItem> {

    public ComicBoardListResponse(List<ComicRankItem> itemList) {
        super(itemList, itemList == null ? 0 : itemList.size(), false);
    }

}
