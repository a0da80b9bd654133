/*
 * Picks the holder for a NewsLiveCard by its displayType: 100 gives the picture holder, 101 the
 * large-image video holder, and any other value DummyViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class NewsLiveCardViewHolderFactory extends AbstractCardViewHolderFactory<NewsLiveCard> {
    @Override
    public Class<?> getItemClass() {
        return NewsLiveCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Only the two real holders are listed; DummyViewHolder, the fallback, is not among them.
        return new Class[]{
                ZhiboPictureViewHolder.class,
                ZhiboVideoLargeImageCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(NewsLiveCard card) {
        if (card.displayType == 100) {
            return ZhiboPictureViewHolder.class;
        }
        if (card.displayType == 101) {
            return ZhiboVideoLargeImageCardViewHolder.class;
        }
        // Reached for any other value, e.g. displayType 0 or 102.
        return DummyViewHolder.class;
    }
}
