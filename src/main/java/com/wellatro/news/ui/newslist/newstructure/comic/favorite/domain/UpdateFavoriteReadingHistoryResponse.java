/*
 * Reports whether a reading-history update took effect, through one immutable flag read with
 * hasUpdated().
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import unnamed.BaseData;

public class UpdateFavoriteReadingHistoryResponse extends BaseData {
    private final boolean updated;

    public UpdateFavoriteReadingHistoryResponse(boolean updated) {
        this.updated = updated;
    }

    public boolean hasUpdated() {
        return updated;
    }
}
