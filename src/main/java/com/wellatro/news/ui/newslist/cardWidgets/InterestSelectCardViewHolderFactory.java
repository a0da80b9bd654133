/*
 * Registers InterestSelectCard with the card factory system under the CoreCard category. Every
 * card of that class maps to InterestSelectCardViewHolder, and that holder is the only entry in
 * the holder class list.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.InterestSelectCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class InterestSelectCardViewHolderFactory extends AbstractCardViewHolderFactory<InterestSelectCard> {
    @Override
    public Class<?> getItemClass() {
        return InterestSelectCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{InterestSelectCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(InterestSelectCard data) {
        return InterestSelectCardViewHolder.class;
    }
}
