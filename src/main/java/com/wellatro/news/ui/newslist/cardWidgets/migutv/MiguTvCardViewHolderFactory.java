/*
 * Picks the holder class for a MiguTvCard from its displayType: 122 gives the small holder, 121
 * gives the large one, and any other value gives DummyViewHolder. getViewHolderClassList lists
 * only the two real holders.
 */
package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class MiguTvCardViewHolderFactory extends AbstractCardViewHolderFactory<MiguTvCard> {

    @Override
    public Class<?> getItemClass() {
        return MiguTvCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[] {
                MiguTvSmallViewHolder.class,
                MiguTvLargeCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(MiguTvCard miguTvCard) {
        int displayType = miguTvCard.displayType;
        switch (displayType) {
            case 122:
                return MiguTvSmallViewHolder.class;
            case 121:
                return MiguTvLargeCardViewHolder.class;
            default:
                return DummyViewHolder.class;
        }

    }
}
