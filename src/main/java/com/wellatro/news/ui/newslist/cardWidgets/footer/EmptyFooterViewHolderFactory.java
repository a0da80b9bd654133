/*
 * Maps EmptyFooterCard items to EmptyFooterViewHolder within the CoreCard category of view holder
 * factories.
 */
package com.wellatro.news.ui.newslist.cardWidgets.footer;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.EmptyFooterCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class EmptyFooterViewHolderFactory extends AbstractCardViewHolderFactory<EmptyFooterCard> {
    @Override
    public Class<?> getItemClass() {
        return EmptyFooterCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Lists every holder class this factory can return, so it has to include the class that
        // getViewHolderClass returns.
        return new Class[]{EmptyFooterViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(EmptyFooterCard item) {
        // The item is never inspected, so all EmptyFooterCard items share one holder type.
        return EmptyFooterViewHolder.class;
    }
}
