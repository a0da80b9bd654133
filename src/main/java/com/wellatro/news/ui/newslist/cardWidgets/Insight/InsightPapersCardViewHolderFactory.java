/*
 * Registers a single view holder for InsightPapersCard items under the CoreCard category. The list
 * holds only InsightPapersViewHolder, and getViewHolderClass returns it for every item, so no
 * field of the card affects the choice.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight;

import com.wellatro.news.ui.newslist.Insight.InsightPapersCard;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class InsightPapersCardViewHolderFactory extends AbstractCardViewHolderFactory<InsightPapersCard> {

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                InsightPapersViewHolder.class,
        };
    }

    @Override
    public Class<?> getItemClass() {
        return InsightPapersCard.class;
    }

    @Override
    public Class<?> getViewHolderClass(InsightPapersCard item) {
        return InsightPapersViewHolder.class;
    }
}
