/*
 * Marked with ViewHolderFactory in the CoreCard category, this factory maps
 * RecommendedAppsInHorizontalCard items to a holder class. Every card of that type, whatever its
 * content, gets RecommendedAppsInHorizontalCardViewHolder. That is why the holder class list has
 * that single entry.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class RecommendedAppsInHorizontalCardViewHolderFactoty extends AbstractCardViewHolderFactory<RecommendedAppsInHorizontalCard> {
    @Override
    public Class<?> getItemClass() {
        return RecommendedAppsInHorizontalCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{RecommendedAppsInHorizontalCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(RecommendedAppsInHorizontalCard docData) {
        return RecommendedAppsInHorizontalCardViewHolder.class;
    }
}
