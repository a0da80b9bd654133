/*
 * Wraps a ComicClassify result as a paged list response. Its contentList becomes the
 * AdCardListResponse item list for the given page and has-more flag, and the whole object is kept
 * in comicClassify.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.domain;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicClassify;

import unnamed.AdCardListResponse;

public class ComicClassifyResponse extends AdCardListResponse<ComicAlbum> {

    public ComicClassify comicClassify;

    /**
     * comicClassify must not be null, since its contentList is read in the super call before
     * anything else.
     */
    public ComicClassifyResponse(ComicClassify comicClassify, int page, boolean internalHasMore) {
        super(comicClassify.contentList, page, internalHasMore);
        this.comicClassify = comicClassify;
    }
}
