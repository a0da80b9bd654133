/*
 * Maps a MajorHotSpotCard to one of two theme news holders by its displayType. The class list
 * names exactly these two holders, and getItemClass ties the factory to MajorHotSpotCard.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class MajorHotCardViewHolderFactory extends AbstractCardViewHolderFactory<MajorHotSpotCard> {
    @Override
    public Class<?> getItemClass() {
        return MajorHotSpotCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{NewsWithThemeBigImageViewHolder.class, NewsWithThemeImageViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(MajorHotSpotCard card) {
        // Only 1004 selects the big-image holder; for example 1003 or 0 goes to
        // NewsWithThemeImageViewHolder.
        if (card.displayType == 1004) {
            return NewsWithThemeBigImageViewHolder.class;
        } else {
            return NewsWithThemeImageViewHolder.class;
        }
    }
}
