/*
 * Maps every PKCard to PkViewHolder, the only holder class it lists. The choice is made without
 * looking at the item's content. It carries the same "CoreCard" annotation as the other factories.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class PKViewHolderFactory extends AbstractCardViewHolderFactory<PKCard> {
    @Override
    public Class<?> getItemClass() {
        return PKCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[] {PkViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(PKCard item) {
        return PkViewHolder.class;
    }
}
