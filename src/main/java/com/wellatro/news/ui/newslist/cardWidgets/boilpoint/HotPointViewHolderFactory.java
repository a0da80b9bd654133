/*
 * Maps every HotpointLargeCard to BoilpointThemeViewHolder, whatever the card holds, and reports
 * that holder as its only view holder class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.HotpointLargeCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class HotPointViewHolderFactory extends
        AbstractCardViewHolderFactory<HotpointLargeCard> {
    @Override
    public Class<?> getItemClass() {
        return HotpointLargeCard.class;
    }

    @Override
    public Class<?> getViewHolderClass(HotpointLargeCard card) {
        return BoilpointThemeViewHolder.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{BoilpointThemeViewHolder.class};
    }
}
