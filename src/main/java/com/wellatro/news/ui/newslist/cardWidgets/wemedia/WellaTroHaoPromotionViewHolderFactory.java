/*
 * Maps WellaTroHaoPromotionCard to WellaTroHaoPromotionViewHolder; that holder is the only class
 * listed and is returned for every card of this type.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.WellaTroHaoPromotionCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WellaTroHaoPromotionViewHolderFactory extends AbstractCardViewHolderFactory<WellaTroHaoPromotionCard> {

    @Override
    public Class<?> getItemClass() {
        return WellaTroHaoPromotionCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{WellaTroHaoPromotionViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(WellaTroHaoPromotionCard itemData) {
        return WellaTroHaoPromotionViewHolder.class;
    }
}
