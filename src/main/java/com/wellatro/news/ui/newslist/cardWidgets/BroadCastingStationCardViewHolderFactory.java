/*
 * Maps BroadcastingStationTitleCard items to the single holder class
 * BroadCastingStationTitleCardViewHolder. The class carries the ViewHolderFactory annotation with
 * category CoreCard.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.BroadcastingStationTitleCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class BroadCastingStationCardViewHolderFactory extends AbstractCardViewHolderFactory<BroadcastingStationTitleCard> {

    @Override
    public Class<?> getItemClass() {
        return BroadcastingStationTitleCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{BroadCastingStationTitleCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(BroadcastingStationTitleCard card) {
        return BroadCastingStationTitleCardViewHolder.class;
    }
}
