/*
 * Registers a view holder factory under the "CoreCard" category that maps BoilPointEntranceCard
 * items to BaoLiaoEntranceViewHolder. The item class, the holder class list and the per-card
 * choice all name that one holder, so every such card renders the same way whatever its content.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import com.wellatro.news.ui.newslist.cardWidgets.video.BaoLiaoEntranceViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class AddBoilPointEntranceHolderFactory
        extends AbstractCardViewHolderFactory<BoilPointEntranceCard> {

    @Override
    public Class<?> getItemClass() {
        return BoilPointEntranceCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                BaoLiaoEntranceViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(BoilPointEntranceCard card) {
        // The card argument is not consulted; adding another holder means changing this method and
        // the class list above together.
        return BaoLiaoEntranceViewHolder.class;
    }
}
