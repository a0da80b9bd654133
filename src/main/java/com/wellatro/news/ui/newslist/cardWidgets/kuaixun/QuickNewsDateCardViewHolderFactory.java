/*
 * Registers date header cards under the "CoreCard" category, with QuickNewsDateCardViewHolder as
 * the only holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.QuickNewsDateCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/** @see QuickNewsDateCardViewHolder */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class QuickNewsDateCardViewHolderFactory extends AbstractCardViewHolderFactory<QuickNewsDateCard> {

    @Override
    public Class<?> getItemClass() {
        return QuickNewsDateCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{QuickNewsDateCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(QuickNewsDateCard data) {
        // The card's contents are not consulted, so every date card maps to the same holder.
        return QuickNewsDateCardViewHolder.class;
    }
}
