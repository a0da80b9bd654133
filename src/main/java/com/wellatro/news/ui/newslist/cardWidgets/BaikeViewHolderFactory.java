/*
 * Maps BaikeCard items to BaikeViewHolder, the one holder class it lists, and carries the
 * ViewHolderFactory annotation with category "CoreCard".
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.BaikeCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class BaikeViewHolderFactory extends AbstractCardViewHolderFactory<BaikeCard> {
    @Override
    public Class<?> getItemClass() {
        return BaikeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{BaikeViewHolder.class};
    }

    /**
     * Holder choice doesn't depend on the item; every BaikeCard gets BaikeViewHolder.
     */
    @Override
    public Class<?> getViewHolderClass(BaikeCard item) {
        return BaikeViewHolder.class;
    }
}
