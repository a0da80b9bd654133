/*
 * Registers both holder classes for RecommendChannelListCard and picks one per card from isFlat. A
 * true isFlat gives the top holder, which draws channels through the navi tab view. A false isFlat
 * gives the horizontal list holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
@SuppressWarnings("squid:MaximumInheritanceDepth")
public class RecommendChannelListCardViewHolderFactory extends
        AbstractCardViewHolderFactory<RecommendChannelListCard> {
    @NonNull
    @Override
    public Class<?> getItemClass() {
        return RecommendChannelListCard.class;
    }

    @NonNull
    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{RecommendChannelListCardTopViewHolder.class, RecommendChannelListCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(@NonNull RecommendChannelListCard card) {
        // Checked for each card, so flat and non-flat cards can be mixed in one list.
        return card.isFlat ? RecommendChannelListCardTopViewHolder.class : RecommendChannelListCardViewHolder.class;
    }
}
