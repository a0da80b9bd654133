/*
 * Registers CityActivityCardViewHolder as the only view holder for CityActivityCard items, under
 * the CoreCard factory category.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.CityActivityCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(
        category = "CoreCard"
)
@Verified
public class CityActivityCardViewHolderFactory extends AbstractCardViewHolderFactory<CityActivityCard> {
    @Override
    public Class<?> getItemClass() {
        return CityActivityCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{CityActivityCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(CityActivityCard model) {
        return CityActivityCardViewHolder.class;
    }
}
