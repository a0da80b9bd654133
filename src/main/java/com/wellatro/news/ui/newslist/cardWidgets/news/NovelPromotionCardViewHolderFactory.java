/*
 * Registers one holder for NovelPromotionCard items. Both the class list and the chooser name only
 * NovelPromotionCardViewHolder, so every such card uses it whatever its fields.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class NovelPromotionCardViewHolderFactory extends AbstractCardViewHolderFactory<NovelPromotionCard> {

    @Override
    public Class<?> getItemClass() {
        return NovelPromotionCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[] {NovelPromotionCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(NovelPromotionCard card) {
        return NovelPromotionCardViewHolder.class;
    }
}
