/*
 * Chooses the holder for boiling-list cards by display type, for the annotation-driven holder
 * registry. Display type 95 maps to the boiling-list holder; every other type falls back to a
 * placeholder holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilinglist;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.BoilingListCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class BoilingListCardViewHolderFactory extends AbstractCardViewHolderFactory<BoilingListCard> {
    @Override
    public Class<?> getItemClass() {
        return BoilingListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Only BoilingListViewHolder is declared as a holder this factory can create.
        return new Class<?>[]{
                BoilingListViewHolder.class,

        };
    }

    @Override
    public Class<?> getViewHolderClass(BoilingListCard card) {


        // For example, displayType 95 returns BoilingListViewHolder, while 94 or 96 fall through
        // to DummyViewHolder.
        switch (card.displayType) {

            // 95: 沸点卡
            case 95:
                return BoilingListViewHolder.class;

        }
        return DummyViewHolder.class;
    }
}
