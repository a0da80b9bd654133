/*
 * Registers ThemeChannelVideoCard under the CoreCard category with exactly one possible holder,
 * the live video card holder.
 */
package com.wellatro.news.ui.newslist.themechannel;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.themechannel.data.ThemeChannelVideoCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ThemeChannelVideoCardViewHolderFactory extends AbstractCardViewHolderFactory<ThemeChannelVideoCard> {

    @Override
    public Class<?> getItemClass() {
        return ThemeChannelVideoCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                ThemeChannelVideoLiveCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelVideoCard card) {
        // Every video card gets the same holder regardless of its fields, so its display type
        // plays no part here.
        return ThemeChannelVideoLiveCardViewHolder.class;
    }


}
