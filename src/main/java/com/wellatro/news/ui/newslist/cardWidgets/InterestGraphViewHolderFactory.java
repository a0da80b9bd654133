/*
 * Registers InterestGraphCard with the card factory system under the CoreCard category. Every card
 * of that class maps to InterestGraphViewHolder, and that holder is the only entry in the holder
 * class list.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(
        category = "CoreCard"
)
public class InterestGraphViewHolderFactory extends AbstractCardViewHolderFactory<InterestGraphCard> {

    @Override
    public Class<?> getItemClass() {
        return InterestGraphCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{InterestGraphViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(InterestGraphCard o) {
        return InterestGraphViewHolder.class;
    }
}
