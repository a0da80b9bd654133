/*
 * Registers which view holder renders a SubscribedWemediaCard: only cards with display type 865
 * get the wemedia strip holder, and any other type falls back to DummyViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.SubscribedWemediaCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * The category groups this factory with the core card factories for annotation-driven
 * registration.
 */
@ViewHolderFactory(category = "CoreCard")
public class SubscribedWemediaCardViewHolderFactory extends AbstractCardViewHolderFactory<SubscribedWemediaCard> {

    @Override
    public Class<?> getItemClass() {
        return SubscribedWemediaCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Lists the only real holder this factory can return, so it can be registered ahead of
        // time.
        return new Class[]{
                SubscribedWemediaCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(SubscribedWemediaCard item) {
        // Any display type other than 865 maps to the dummy holder, so the card is not rendered as
        // a strip.
        if (item.displayType == 865) {
            return SubscribedWemediaCardViewHolder.class;
        }
        return DummyViewHolder.class;
    }

}
