/*
 * Maps MovieDescriptionCard items to MovieDescriptionViewHolder. Every card of that class gets the
 * same holder whatever its content, and the holder list has exactly that one class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.MovieDescriptionCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class MovieDescriptionViewHolderFactory extends AbstractCardViewHolderFactory<MovieDescriptionCard> {
    @Override
    public Class<?> getViewHolderClass(MovieDescriptionCard card) {
        return MovieDescriptionViewHolder.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{MovieDescriptionViewHolder.class};
    }

    @Override
    public Class<?> getItemClass() {
        return MovieDescriptionCard.class;
    }
}
