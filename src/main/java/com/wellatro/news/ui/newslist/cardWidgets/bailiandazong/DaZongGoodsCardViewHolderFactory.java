/*
 * Maps DaZongCard data to its list view holder for the annotation-driven holder registry. Only one
 * holder class is declared, and it is chosen for every card of this type.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bailiandazong;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.DaZongCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class DaZongGoodsCardViewHolderFactory extends AbstractCardViewHolderFactory<DaZongCard> {

    @Override
    public Class<?> getItemClass() {
        return DaZongCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // This list names the only holder this factory can produce.
        return new Class[] {
                DaZongGoodsCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(DaZongCard cardData) {
        // The card's fields are not checked, so every DaZongCard gets the same holder.
        return DaZongGoodsCardViewHolder.class;
    }
}
