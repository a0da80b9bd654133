/*
 * Maps ComicOperationalCard data to ComicHomeGroupViewHolder for the card list. It declares that
 * holder as its only class and returns it for every item, whatever the data contains.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import com.wellatro.news.data.comic.ComicOperationalCard;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ComicHomeGroupViewHolderFactory extends AbstractCardViewHolderFactory<ComicOperationalCard> {

    @Override
    public Class<?> getItemClass() {
        return ComicOperationalCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                ComicHomeGroupViewHolder.class
        };
    }

    /**
     * The data argument is not consulted, so every group card gets the same holder.
     */
    @Override
    public Class<?> getViewHolderClass(ComicOperationalCard data) {
        return ComicHomeGroupViewHolder.class;
    }
}
