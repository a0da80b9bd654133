/*
 * Factory that ties HotBookListCard data to HotBookListViewHolder; the annotation places it in the
 * "CoreCard" category. Every card of that type gets the same holder, whatever its contents.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.HotBookListCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class HotBookListViewHolderFactory extends AbstractCardViewHolderFactory<HotBookListCard> {
    @Override
    public Class<?> getItemClass() {
        return HotBookListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{HotBookListViewHolder.class};
    }

    /**
     * The data argument is not inspected.
     */
    @Override
    public Class<?> getViewHolderClass(HotBookListCard data) {
        return HotBookListViewHolder.class;
    }
}
