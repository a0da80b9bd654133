/*
 * Maps every MaoyanMovieCard to MaoyanMovieViewHolder, the only holder class it lists.
 * getViewHolderClass ignores the item, so a card's content never changes which holder it gets. The
 * factory is annotated under the "CoreCard" category.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.MaoyanMovieCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class MaoyanMovieViewHolderFactory extends AbstractCardViewHolderFactory<MaoyanMovieCard> {
    @Override
    public Class<?> getItemClass() {
        return MaoyanMovieCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[] {MaoyanMovieViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(MaoyanMovieCard item) {
        return MaoyanMovieViewHolder.class;
    }
}
