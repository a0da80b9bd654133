/*
 * Registers, under the CoreCard category, a factory that ties EstateSwitchCard items to
 * EstateSwitchCardViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.EstateSwitchCard;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * Maps EstateSwitchCard, a local channel's city switch, to its single view holder.
 */
@ViewHolderFactory(category = "CoreCard")
public class EstateSwitchCardViewHolderFactory extends AbstractCardViewHolderFactory<EstateSwitchCard> {
    @Override
    public Class<?> getItemClass() {
        return EstateSwitchCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // This is the only holder the factory can produce, and getViewHolderClass returns it for
        // every card whatever its contents.
        return new Class<?>[]{EstateSwitchCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(EstateSwitchCard item) {
        return EstateSwitchCardViewHolder.class;
    }
}
