/*
 * Registers ChannelRecommendViewHolder as the single view holder for ChannelRecommendCard items in
 * the CoreCard category, and every card of that type maps to it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ChannelRecommendCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ChannelRecommendViewHolderFactory extends AbstractCardViewHolderFactory<ChannelRecommendCard> {

    @Override
    public Class<?> getItemClass() {
        return ChannelRecommendCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{ChannelRecommendViewHolder.class};
    }

    /**
     * The card argument is ignored because only one holder class exists for this type.
     */
    @Override
    public Class<?> getViewHolderClass(ChannelRecommendCard card) {
        return ChannelRecommendViewHolder.class;
    }
}
