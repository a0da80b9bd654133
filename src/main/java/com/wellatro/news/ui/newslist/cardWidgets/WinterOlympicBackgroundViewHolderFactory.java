/*
 * Maps WinterOlympicBackgroundCard to its one holder class; the card's content has no effect on
 * which holder is chosen.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.olympic.WinterOlympicBackgroundViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.WinterOlympicBackgroundCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WinterOlympicBackgroundViewHolderFactory extends AbstractCardViewHolderFactory<WinterOlympicBackgroundCard> {

    @Override
    public Class<?> getItemClass() {
        return WinterOlympicBackgroundCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // The single listed class matches the one getViewHolderClass returns, so the declared list
        // and the choice agree.
        return new Class[]{
                WinterOlympicBackgroundViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(WinterOlympicBackgroundCard card) {
        return WinterOlympicBackgroundViewHolder.class;
    }
}
