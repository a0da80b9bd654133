/*
 * Maps every WorldCupGalleryCard to WorldCupGalleryViewHolder, the only holder class this factory
 * lists.
 */
package com.wellatro.news.ui.newslist.cardWidgets.worldcup;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.WorldCupGalleryCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WorldCupHolderFactory extends AbstractCardViewHolderFactory<WorldCupGalleryCard> {

    @Override
    public Class<?> getItemClass() {
        return WorldCupGalleryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                WorldCupGalleryViewHolder.class
        };
    }

    /**
     * Ignores the card's fields, so each gallery card gets the same holder class whatever its
     * content.
     */
    @Override
    public Class<?> getViewHolderClass(WorldCupGalleryCard data) {
        return WorldCupGalleryViewHolder.class;
    }
}
