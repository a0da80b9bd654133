/*
 * Maps RecommendChannelCard items to CardSearchChannelViewHolder under the "CoreCard" category.
 * Only one holder class is registered, so getViewHolderClass returns it for every card regardless
 * of the card's content.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class CardSearchChannelViewHolderFactory extends AbstractCardViewHolderFactory<RecommendChannelCard> {

    @Override
    public Class<?> getItemClass() {
        return RecommendChannelCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{CardSearchChannelViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(RecommendChannelCard card) {
        return CardSearchChannelViewHolder.class;
    }
}
