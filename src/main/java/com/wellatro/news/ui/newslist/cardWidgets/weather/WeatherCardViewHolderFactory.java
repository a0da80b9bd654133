/*
 * Maps WeatherCard items to one of two holders. Cards whose cTypeIs("weather_push") check passes
 * get PushWeatherCardViewHolder, and all others get WeatherCardViewHolder. Both classes appear in
 * the holder list.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WeatherCardViewHolderFactory extends AbstractCardViewHolderFactory<WeatherCard> {
    @Override
    public Class<?> getItemClass() {
        return WeatherCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                WeatherCardViewHolder.class,
                PushWeatherCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(WeatherCard weatherCard) {
        // Only this one type check picks the push holder; every other card falls through to the
        // default holder.
        if (weatherCard.cTypeIs("weather_push")){
            return PushWeatherCardViewHolder.class;
        }
        return WeatherCardViewHolder.class;
    }
}
