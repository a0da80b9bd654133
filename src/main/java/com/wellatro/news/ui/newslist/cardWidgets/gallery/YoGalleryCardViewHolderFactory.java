/*
 * Registers the gallery card with the list's card system under category "CoreCard". YoGalleryCard
 * data maps to YoGalleryCardViewHolder, the only holder class it lists, and that class is returned
 * for every card whatever its contents.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(
        category = "CoreCard"
)
@Verified
public class YoGalleryCardViewHolderFactory extends AbstractCardViewHolderFactory<YoGalleryCard> {

    @Override
    public Class<?> getItemClass() {
        return YoGalleryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                YoGalleryCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(YoGalleryCard data) {
        return YoGalleryCardViewHolder.class;
    }
}
