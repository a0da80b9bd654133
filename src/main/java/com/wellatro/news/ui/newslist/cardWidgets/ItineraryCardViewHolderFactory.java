/*
 * Registers ItineraryCard for the CoreCard view-holder category; every lookup, whatever the card,
 * resolves to ItineraryCardViewHolder, the only class it lists.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ItineraryCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ItineraryCardViewHolderFactory extends AbstractCardViewHolderFactory<ItineraryCard> {
    @Override
    public Class<?> getItemClass() {
        return ItineraryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{ItineraryCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ItineraryCard itineraryCard) {
        return ItineraryCardViewHolder.class;
    }

}
