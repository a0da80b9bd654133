/*
 * Registers ThemeRecommendedDailyCardViewHolder as the one holder class for ThemeChannelBannerCard
 * items in the CoreCard category. getViewHolderClass ignores its data argument and returns that
 * holder for every such card, and it is also the single entry in getViewHolderClassList.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ThemeChannelBannerCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ThemeRecommendedDailyCardViewHolderFactory extends AbstractCardViewHolderFactory<ThemeChannelBannerCard> {

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                ThemeRecommendedDailyCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getItemClass() {
        return ThemeChannelBannerCard.class;
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelBannerCard data) {
        return ThemeRecommendedDailyCardViewHolder.class;
    }
}
