/*
 * Chooses the epidemic card holder by the card's displayType: 375 gives the small-image style, 376
 * the large-image style, and any other value a DummyViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.epidemic;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.EpidemicCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
public class EpidemicViewHolderFactory extends AbstractCardViewHolderFactory<EpidemicCard> {
    @Override
    public Class<?> getItemClass() {
        return EpidemicCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{EpidemicSmallImageViewHolder.class, EpidemicLargeImageViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(EpidemicCard card) {
        // For example, displayType 376 is drawn by EpidemicLargeImageViewHolder, and 0 falls
        // through to DummyViewHolder.
        int displayType = card.displayType;
        if (375 == displayType) {
            return EpidemicSmallImageViewHolder.class;
        } else if (376 == displayType) {
            return EpidemicLargeImageViewHolder.class;
        } else {
            return DummyViewHolder.class;
        }
    }

}
