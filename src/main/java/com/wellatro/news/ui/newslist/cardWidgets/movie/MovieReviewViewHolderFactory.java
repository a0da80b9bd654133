/*
 * Maps MovieReviewCard items to MovieReviewViewHolder, with one holder class for every card of
 * that type.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.MovieReviewCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class MovieReviewViewHolderFactory extends AbstractCardViewHolderFactory<MovieReviewCard> {
    @Override
    public Class<?> getViewHolderClass(MovieReviewCard card) {
        return MovieReviewViewHolder.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{MovieReviewViewHolder.class};
    }

    @Override
    public Class<?> getItemClass() {
        return MovieReviewCard.class;
    }
}
