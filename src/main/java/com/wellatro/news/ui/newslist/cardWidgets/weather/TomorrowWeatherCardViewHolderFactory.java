/*
 * Maps TomorrowWeatherCard items to TomorrowWeatherCardViewHolder. The holder list has a single
 * entry, and getViewHolderClass returns that class for every card, whatever its fields hold.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.TomorrowWeatherCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class TomorrowWeatherCardViewHolderFactory extends AbstractCardViewHolderFactory<TomorrowWeatherCard> {
    @Override
    public Class<?> getItemClass() {
        return TomorrowWeatherCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                TomorrowWeatherCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(TomorrowWeatherCard tomorrowWeatherCard) {
        return TomorrowWeatherCardViewHolder.class;
    }
}
