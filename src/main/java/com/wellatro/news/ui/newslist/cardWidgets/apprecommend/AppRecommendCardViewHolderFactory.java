/*
 * Maps an AppRecommendCard to its view holder class: displayType 58 with appcard_type 1 gets the
 * four-image holder, 58 with appcard_type 2 gets the one-image holder, and every other case gets
 * DummyViewHolder. getViewHolderClassList names only the two real holders.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.AppRecommendCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class AppRecommendCardViewHolderFactory extends AbstractCardViewHolderFactory<AppRecommendCard> {
    @Override
    public Class<?> getItemClass() {
        return AppRecommendCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                AppRecommendOneImageCardViewHolder.class,
                AppRecommendFourImageCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(AppRecommendCard card) {
        // Example: displayType 58 with appcard_type 3 breaks out of the switch, and any
        // displayType other than 58 skips it, so both end at DummyViewHolder.
        switch (card.displayType) {
            case 58:
                // appcard_type 用来控制展示几小样式
                if (card.appcard_type == 1) {
                    return AppRecommendFourImageCardViewHolder.class;
                } else if (card.appcard_type == 2) {
                    return AppRecommendOneImageCardViewHolder.class;
                }
                break;
        }

        return DummyViewHolder.class;
    }
}
