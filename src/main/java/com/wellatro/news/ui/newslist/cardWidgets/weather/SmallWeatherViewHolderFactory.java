/*
 * Registers SmallWeatherViewHolder as the one holder for SmallWeatherCard items, under the
 * "CoreCard" category.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.SmallWeatherCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class SmallWeatherViewHolderFactory extends AbstractCardViewHolderFactory<SmallWeatherCard> {

    @Override
    public Class<?> getItemClass() {
        return SmallWeatherCard.class;
    }

    @Override
    public Class<?> [] getViewHolderClassList() {
        return new Class[] {SmallWeatherViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(SmallWeatherCard impl) {
        // Every SmallWeatherCard maps to the same holder; the card's contents play no part in the
        // choice.
        return SmallWeatherViewHolder.class;
    }
}
