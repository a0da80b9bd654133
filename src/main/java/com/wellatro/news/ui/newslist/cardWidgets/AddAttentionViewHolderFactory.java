/*
 * Registers AddAttentionViewHolder as the only holder for AddAttentionCard items in the CoreCard
 * category. Every card of that type maps to the same holder class, whatever its content.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.AddAttentionCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class AddAttentionViewHolderFactory extends AbstractCardViewHolderFactory<AddAttentionCard> {

    @Override
    public Class<?> getItemClass() {
        return AddAttentionCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{AddAttentionViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(AddAttentionCard card) {
        return AddAttentionViewHolder.class;
    }
}
