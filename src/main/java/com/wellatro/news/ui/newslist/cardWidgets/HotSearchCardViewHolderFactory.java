/*
 * Factory in the "CoreCard" category that links HotSearchListCard data to HotSearchCardViewHolder,
 * the one holder class it lists.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.HotSearchListCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class HotSearchCardViewHolderFactory extends AbstractCardViewHolderFactory<HotSearchListCard> {
    @Override
    public Class<?> getItemClass() {
        return HotSearchListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{HotSearchCardViewHolder.class};
    }

    /**
     * Every HotSearchListCard gets this same holder; the data argument is not inspected.
     */
    @Override
    public Class<?> getViewHolderClass(HotSearchListCard data) {
        return HotSearchCardViewHolder.class;
    }
}
