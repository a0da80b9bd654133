/*
 * Maps ComicAlbum data to ComicHomeSingleCardViewHolder. It lists that holder as its only class
 * and returns it for every album, whatever the album's fields hold.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ComicHomeSingleCardViewHolderFactory extends AbstractCardViewHolderFactory<ComicAlbum> {

    @Override
    public Class<?> getItemClass() {
        return ComicAlbum.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                ComicHomeSingleCardViewHolder.class
        };
    }

    /**
     * The album argument is not consulted, so every ComicAlbum gets the same holder.
     */
    @Override
    public Class<?> getViewHolderClass(ComicAlbum data) {
        return ComicHomeSingleCardViewHolder.class;
    }
}
