/*
 * Maps BaikeMYCard items to BaikeMYViewHolder, the one holder class it lists, and carries the
 * ViewHolderFactory annotation with category "CoreCard".
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class BaikeMYViewHolderFactory extends AbstractCardViewHolderFactory<BaikeMYCard> {
    @Override
    public Class<?> getItemClass() {
        return BaikeMYCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{BaikeMYViewHolder.class};
    }

    /**
     * The item's content is ignored; every BaikeMYCard gets the same holder.
     */
    @Override
    public Class<?> getViewHolderClass(BaikeMYCard item) {
        return BaikeMYViewHolder.class;
    }
}
