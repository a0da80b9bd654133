/*
 * Registers WeMediaHeaderCardViewHolder as the one holder class for WeMediaHeaderCard items in the
 * "CoreCard" category; getViewHolderClass returns it for every card without looking at the card's
 * content.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.wellatro.news.data.card.WeMediaHeaderCard;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WeMediaHeaderCardViewHolderFactory extends AbstractCardViewHolderFactory<WeMediaHeaderCard> {
    @Override
    public Class<?> getItemClass() {
        return WeMediaHeaderCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{WeMediaHeaderCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaHeaderCard data) {
        return WeMediaHeaderCardViewHolder.class;
    }
}
