package com.wellatro.news.ui.newslist.newstructure.comic.favorite.event;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a comic is added to or removed from the favorites.
 */
public class ComicFavoriteChangeEvent implements IBaseEvent {
    private final String docId;
    private final boolean isLike;

    public ComicFavoriteChangeEvent(String docId, boolean isLike) {
        this.docId = docId;
        this.isLike = isLike;
    }

    public String getDocId() {
        return docId;
    }

    public boolean isLike() {
        return isLike;
    }
}
