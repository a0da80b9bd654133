/*
 * Extends the ad-capable chapter list response with the order used, whether more chapters can be
 * appended at the head or the tail, and the owning album.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

import java.util.List;

import unnamed.AdCardListResponse;

public class ComicCatalogResponse extends AdCardListResponse<ComicChapter> {

    public boolean isCurrentRequestAscOrder;
    public boolean canAppendMoreAtHead;
    public boolean canAppendMoreAtTail;
    /**
     * ModifyComicChapterIsRemovedBeforeSendToObserver reads this. When it is null, the chapters
     * are left untouched.
     */
    public ComicAlbum comicAlbum;

    public ComicCatalogResponse(List<ComicChapter> itemList, int insertStyle, boolean hasMore) {
        super(itemList, insertStyle, hasMore);
    }
}
