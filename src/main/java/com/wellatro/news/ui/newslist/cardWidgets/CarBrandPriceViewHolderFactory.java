/*
 * Maps CarBrandPriceCard items to CarBrandPriceViewHolder under the "CoreCard" category. There is
 * a single holder class, so getViewHolderClass returns it whatever the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.CarBrandPriceCard;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
public class CarBrandPriceViewHolderFactory extends AbstractCardViewHolderFactory<CarBrandPriceCard> {

    @Override
    public Class<?> getItemClass() {
        return CarBrandPriceCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{CarBrandPriceViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(CarBrandPriceCard card) {
        return CarBrandPriceViewHolder.class;
    }
}
