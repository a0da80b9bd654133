/*
 * Registers, under the CoreCard category, a factory that maps every FMStationCard to
 * BroadcastStationViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.FMStationCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * Maps an FM station card to its station row; a station has no other layout.
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class BroadcastStationViewHolderFactory extends AbstractCardViewHolderFactory<FMStationCard> {

    @Override
    public Class<?> getItemClass() {
        return FMStationCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // This is the single holder class the factory can build, and it matches what
        // getViewHolderClass returns.
        return new Class[]{BroadcastStationViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(FMStationCard card) {
        // The card's contents never change the choice.
        return BroadcastStationViewHolder.class;
    }
}
