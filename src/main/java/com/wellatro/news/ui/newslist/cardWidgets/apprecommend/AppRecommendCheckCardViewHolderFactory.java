/*
 * Maps an AppRecommendCheckCard to its view holder class: displayType 59 gets the plain check
 * holder, 60 the red-icon holder, and any other value DummyViewHolder. getViewHolderClassList
 * lists just those two real holders.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.AppRecommendCheckCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class AppRecommendCheckCardViewHolderFactory extends AbstractCardViewHolderFactory<AppRecommendCheckCard> {
    @Override
    public Class<?> getItemClass() {
        return AppRecommendCheckCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                AppRecommendCheckCardViewHolder.class,
                AppRecommendCheckWithRedIconCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(AppRecommendCheckCard card) {
        // Example: a card with displayType 61 matches neither branch and gets DummyViewHolder.
        if (card.displayType == 59) {
            return AppRecommendCheckCardViewHolder.class;
        } else if (card.displayType == 60) {
            return AppRecommendCheckWithRedIconCardViewHolder.class;
        }

        return DummyViewHolder.class;
    }
}
