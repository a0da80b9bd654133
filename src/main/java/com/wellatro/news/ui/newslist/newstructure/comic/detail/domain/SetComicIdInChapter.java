/*
 * Writes the docid of one album into the docId of every chapter in a catalog response, reading it
 * after casting the album to Card.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class SetComicIdInChapter implements Consumer<ComicCatalogResponse> {

    private ComicAlbum album;

    public SetComicIdInChapter(ComicAlbum album) {
        this.album = album;
    }

    @Override
    public void accept(ComicCatalogResponse response) throws Exception {
        // The response itself must be non-null; only a null or empty itemList ends the call early.
        if (response.itemList == null || response.itemList.isEmpty()) {
            return;
        }
        Iterator<ComicChapter> it = response.itemList.iterator();
        while (it.hasNext()) {
            // The album must be a Card at runtime, or the cast throws ClassCastException on the
            // first chapter.
            it.next().docId = ((Card) album).docid;
        }
    }
}
