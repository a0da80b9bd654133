/*
 * Registers, through the ViewHolderFactory annotation in the "CoreCard" category, the mapping from
 * ThemeChannelCommonHeaderCard to ThemeChannelCommonHeaderViewHolder. Every header card gets that
 * one holder class whatever its data, since getViewHolderClass ignores its argument.
 */
package com.wellatro.news.ui.newslist.themechannel;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ThemeChannelCommonHeaderViewHolderFactory extends AbstractCardViewHolderFactory<ThemeChannelCommonHeaderCard> {
    @Override
    public Class<?> getItemClass() {
        return ThemeChannelCommonHeaderCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{ThemeChannelCommonHeaderViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelCommonHeaderCard data) {
        return ThemeChannelCommonHeaderViewHolder.class;
    }
}
