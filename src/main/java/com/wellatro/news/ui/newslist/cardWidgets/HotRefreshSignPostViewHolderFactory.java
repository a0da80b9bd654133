/*
 * Factory in the "CoreCard" category that maps HotRefreshSignpostCard items to
 * HotRefreshSignPostViewHolder, the only holder class it lists.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class HotRefreshSignPostViewHolderFactory extends AbstractCardViewHolderFactory<HotRefreshSignpostCard> {
    @Override
    public Class<?> getItemClass() {
        return HotRefreshSignpostCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{HotRefreshSignPostViewHolder.class};
    }

    /**
     * Returns the same holder for every card, so the card's fields play no part in the choice.
     */
    @Override
    public Class<?> getViewHolderClass(HotRefreshSignpostCard data) {
        return HotRefreshSignPostViewHolder.class;
    }
}
