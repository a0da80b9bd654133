/*
 * Maps every ImageTextLiveCard to ZhiboImageViewHolder without looking at the card. The one-entry
 * list matches the only class the lookup ever returns.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ImageTextLiveCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ZhiboImageCardViewHolderFactory extends AbstractCardViewHolderFactory<ImageTextLiveCard> {
    @Override
    public Class<?> getItemClass() {
        return ImageTextLiveCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                ZhiboImageViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(ImageTextLiveCard card) {
        // No field of the card is read, so every card of this type shares one layout.
        return ZhiboImageViewHolder.class;
    }
}
