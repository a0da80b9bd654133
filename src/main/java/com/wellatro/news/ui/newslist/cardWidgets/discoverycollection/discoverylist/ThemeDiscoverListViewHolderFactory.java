/*
 * Maps ThemeRecommendSingleImageCard items to ThemeDiscoverListViewHolder, the one holder this
 * factory offers, so every card of that type gets the same holder whatever its content.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ThemeDiscoverListViewHolderFactory extends AbstractCardViewHolderFactory<ThemeRecommendSingleImageCard> {

    @Override
    public Class<?> getItemClass() {
        return ThemeRecommendSingleImageCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                ThemeDiscoverListViewHolder.class,
        };
    }

    /**
     * The card argument is ignored: with a single entry in the holder list, there is no per-card
     * choice to make.
     */
    @Override
    public Class<?> getViewHolderClass(ThemeRecommendSingleImageCard themeRecommendSingleImageCard) {
        return ThemeDiscoverListViewHolder.class;
    }
}
