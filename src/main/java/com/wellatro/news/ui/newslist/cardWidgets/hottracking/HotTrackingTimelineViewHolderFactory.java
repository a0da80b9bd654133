/*
 * Maps HotTrackingTimelineCard data to HotTrackingTimelineViewHolder and is marked as a view
 * holder factory in the "CoreCard" category. Its single listed holder class is also the one
 * returned for every card, whatever the card contains.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.HotTrackingTimelineCard;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
public class HotTrackingTimelineViewHolderFactory extends AbstractCardViewHolderFactory<HotTrackingTimelineCard> {

    @Override
    public Class<?> getItemClass() {
        return HotTrackingTimelineCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]
                {
                        HotTrackingTimelineViewHolder.class
                };
    }

    @Override
    public Class<?> getViewHolderClass(HotTrackingTimelineCard data) {
        return HotTrackingTimelineViewHolder.class;
    }
}
