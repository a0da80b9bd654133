/*
 * Pairs a document id with the comic chapter to record as reading progress for a favorite; both
 * values are stored and returned unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.data.comic.ComicChapter;

import unnamed.BaseData;

public class UpdateFavoriteReadingHistoryRequest extends BaseData {
    private final String docId;
    private final ComicChapter comicChapter;

    /**
     * Neither argument is checked, so null values are kept and returned as they are.
     */
    public UpdateFavoriteReadingHistoryRequest(String docId, ComicChapter comicChapter) {
        this.docId = docId;
        this.comicChapter = comicChapter;
    }

    public ComicChapter getComicChapter() {
        return comicChapter;
    }

    public String getDocId() {
        return docId;
    }
}
