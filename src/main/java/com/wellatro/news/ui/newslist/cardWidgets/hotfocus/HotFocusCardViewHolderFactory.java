/*
 * Maps every HotFocusCard item to HotFocusCardViewHolder, the only holder class it lists; the
 * annotations mark it as a core-card view-holder factory.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hotfocus;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.HotFocusCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class HotFocusCardViewHolderFactory extends AbstractCardViewHolderFactory<HotFocusCard> {

    @Override
    public Class<?> getItemClass() {
        return HotFocusCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{HotFocusCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(HotFocusCard card) {
        // The card argument is not consulted, so every hot focus card gets the same holder.
        return HotFocusCardViewHolder.class;
    }
}
