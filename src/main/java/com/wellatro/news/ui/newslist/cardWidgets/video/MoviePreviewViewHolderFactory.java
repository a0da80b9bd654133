/*
 * Maps movie-preview cards to a view holder for the feed adapter. Only display type 225 gets the
 * two-item video holder; any other type gets DummyViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.MoviePreviewCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class MoviePreviewViewHolderFactory extends AbstractCardViewHolderFactory<MoviePreviewCard> {


    @Override
    public Class<?> getItemClass() {
        return MoviePreviewCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Lists only the real holder, though getViewHolderClass can also return DummyViewHolder.
        return new Class[]{KuaiShouVideoTwoItemViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(MoviePreviewCard card) {
        // Any display type other than 225 gives a dummy holder, so such cards show nothing of
        // their own.
        if (card.displayType != 225) {
            return DummyViewHolder.class;
        }
        return KuaiShouVideoTwoItemViewHolder.class;
    }

}
