/*
 * Wraps a list of comic albums as one complex list card. It is only shown when the list holds at
 * least one album.
 */
package com.wellatro.news.data.comic;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

public class ComicComplexListAlbum extends ComplexListCard<ComicAlbum> {

    @Override
    public boolean canShowCard() {
        return contentList != null && contentList.size() > 0;
    }

    /**
     * Only ComicAlbum cards are inserted, and others are silently dropped. The list insert
     * requires pos to lie between 0 and the current size.
     */
    @Override
    public void parseContentCard(Card contentCard, int pos) {
        if (contentCard instanceof ComicAlbum) {
            contentList.add(pos, (ComicAlbum) contentCard);
        }
    }
}
