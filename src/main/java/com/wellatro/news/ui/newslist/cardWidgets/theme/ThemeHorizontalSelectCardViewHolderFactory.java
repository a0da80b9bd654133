/*
 * Maps ThemeChannelListCard items to ThemeHorizontalSelectCardViewHolder for the
 * annotation-registered factories in the "CoreCard" category. Every card of that type gets the
 * same holder class, whatever its content.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ThemeChannelListCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ThemeHorizontalSelectCardViewHolderFactory extends AbstractCardViewHolderFactory<ThemeChannelListCard> {
    @Override
    public Class<?> getItemClass() {
        return ThemeChannelListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // This is the only holder class the factory produces, so this list and getViewHolderClass
        // must stay in step.
        return new Class[]{ThemeHorizontalSelectCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelListCard itemData) {
        return ThemeHorizontalSelectCardViewHolder.class;
    }
}
