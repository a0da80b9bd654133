/*
 * Maps BestArticleRecCard items to the single holder class BestArticleRecCardViewHolder, whatever
 * the card's content. The class carries the ViewHolderFactory annotation with category CoreCard.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class BestArticleRecCardViewHolderFactory extends AbstractCardViewHolderFactory<BestArticleRecCard> {

    @Override
    public Class<?> getItemClass() {
        return BestArticleRecCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{BestArticleRecCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(BestArticleRecCard card) {
        return BestArticleRecCardViewHolder.class;
    }
}
