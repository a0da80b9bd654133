/*
 * Maps GalleryCard items to one of two view holders by display type, and lists both classes that
 * can be chosen.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.GalleryCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class GalleryCardViewHolderFactory extends AbstractCardViewHolderFactory<GalleryCard> {

    @Override
    public Class<?> getItemClass() {
        return GalleryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[] {GalleryCardViewHolder.class, GalleryCardViewHolderMini.class};
    }

    @Override
    public Class<?> getViewHolderClass(GalleryCard card) {
        // Display type 92 selects GalleryCardViewHolderMini. Any other value, including 93, which
        // GalleryCardViewHolder styles separately, selects GalleryCardViewHolder.
        return card.displayType == 92 ? GalleryCardViewHolderMini.class : GalleryCardViewHolder.class;
    }

}
