/*
 * Copies an album's removed flag onto every chapter of a ComicCatalogResponse. All three catalog
 * use cases register it.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;

public class ModifyComicChapterIsRemovedBeforeSendToObserver extends ModifyResponseBeforeSendToObserver<ComicCatalogResponse, ComicChapter>{
    @Override
    public void modifyResponse(ComicCatalogResponse response) {
        // A missing response, album or chapter list leaves everything unchanged.
        if (response == null || response.comicAlbum == null || response.itemList == null) {
            return;
        }

        ComicAlbum comicAlbum = response.comicAlbum;
        boolean isRemoved = comicAlbum.isRemoved;

        for (int i = 0; i < response.itemList.size(); ++i) {
            ComicChapter chapter = response.itemList.get(i);
            // The flag is only ever set to true. For example, with three chapters, one of them
            // null, and a removed album, the two non-null chapters become removed. When the album
            // is not removed, no flag is touched.
            if (chapter != null && isRemoved) {
                chapter.isRemoved = true;
            }
        }

    }
}
