/*
 * Chooses which hot-tracking holder class renders a HotTrackingBigPicCard, registered under the
 * CoreCard category. getViewHolderClassList declares the four candidates. getViewHolderClass picks
 * one by displayType and falls back to the default big-picture holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
public class HotTrackingBigPicViewHolderFactory extends AbstractCardViewHolderFactory<HotTrackingBigPicCard> {
    @Override
    public Class<?> getItemClass() {
        return HotTrackingBigPicCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Every class that getViewHolderClass can return must appear in this list.
        return new Class[]{HotTrackingBigPicViewHolder.class, HotTrackingBigPicForVineViewHolder.class, HotTrackingSmallImageViewHolder.class, HotTrackingVerticalImageViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(HotTrackingBigPicCard card) {
        // displayType 193 maps to the short-video holder, 194 to the small-image holder and 195 to
        // the vertical-image holder; any other value, such as 0, maps to the default holder.
        if (card.displayType == 193) {
            return HotTrackingBigPicForVineViewHolder.class;
        }
        if (card.displayType == 194) {
            return HotTrackingSmallImageViewHolder.class;
        }
        if (card.displayType == 195) {
            return HotTrackingVerticalImageViewHolder.class;
        }
        return HotTrackingBigPicViewHolder.class;
    }
}
