/*
 * Maps ThemeDiscoverTipCard items to ThemeDiscoverTipCardViewHolder; the holder list has only that
 * class, and the per-card choice always returns it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ThemeDiscoverTipCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ThemeDiscoverTipCardViewHolderFactory extends AbstractCardViewHolderFactory<ThemeDiscoverTipCard> {
    @Override
    public Class<?> getItemClass() {
        return ThemeDiscoverTipCard.class;
    }

    /**
     * Must list every class getViewHolderClass can return; here that is just one.
     */
    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                ThemeDiscoverTipCardViewHolder.class,
        };
    }

    /**
     * The card argument is unused, so any tip card, even one with an empty title, gets this
     * holder.
     */
    @Override
    public Class<?> getViewHolderClass(ThemeDiscoverTipCard themeDiscoverTipCard) {
        return ThemeDiscoverTipCardViewHolder.class;
    }
}
