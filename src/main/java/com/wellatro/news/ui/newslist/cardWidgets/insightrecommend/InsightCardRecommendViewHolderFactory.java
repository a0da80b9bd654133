/*
 * Maps InsightRecommendCard items to InsightRecommendCardViewHolder. That holder class is the only
 * entry in the class list, and it is returned for every card regardless of the card's content, so
 * all such cards share one layout type.
 */
package com.wellatro.news.ui.newslist.cardWidgets.insightrecommend;

import com.wellatro.news.ui.newslist.Insight.InsightRecommendCard;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.insightrecommend.InsightRecommendCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class InsightCardRecommendViewHolderFactory extends AbstractCardViewHolderFactory<InsightRecommendCard> {

    @Override
    public Class<?> getItemClass() {
        return InsightRecommendCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // This list has the same single class that getViewHolderClass returns, so the two stay
        // consistent.
        return new Class[]{
                InsightRecommendCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(InsightRecommendCard card) {
        return InsightRecommendCardViewHolder.class;
    }
}
