/*
 * Tells the card list which holder to build for HotNewReBangCard items. The item class, the
 * declared holder list and the per-item choice all point to HotListViewHolder, so every card of
 * this type uses the same holder whatever its content.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newheat;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.HotNewReBangCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class NewHeatCardViewHolderFactory extends AbstractCardViewHolderFactory<HotNewReBangCard> {
    @Override
    public Class<?> getItemClass() {
        return HotNewReBangCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                HotListViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(HotNewReBangCard hotNewReBangCard) {

            return HotListViewHolder.class;

    }
}
