/*
 * Registers GalleryCard2 items with the card view holder framework, mapping them to
 * GalleryCardViewHolder2, the only class in its holder list.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.GalleryCard2;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class GalleryCardViewHolder2Factory extends AbstractCardViewHolderFactory<GalleryCard2> {

    @Override
    public Class<?> getItemClass() {
        return GalleryCard2.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[] {GalleryCardViewHolder2.class};
    }

    @Override
    public Class<?> getViewHolderClass(GalleryCard2 card2) {
        // No field of the card is examined; every GalleryCard2 gets the same holder.
        return GalleryCardViewHolder2.class;
    }

}
