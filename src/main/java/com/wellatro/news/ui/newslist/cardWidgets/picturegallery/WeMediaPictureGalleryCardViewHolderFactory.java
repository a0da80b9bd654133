/*
 * Maps WeMediaPictureGalleryCard items to view holders by handing every choice to an internal
 * PictureGalleryCardViewHolderFactory, so these cards get the same holder classes as ordinary
 * picture-gallery cards.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaPictureGalleryCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WeMediaPictureGalleryCardViewHolderFactory extends AbstractCardViewHolderFactory<WeMediaPictureGalleryCard> {
    private PictureGalleryCardViewHolderFactory viewHolderFactory = new PictureGalleryCardViewHolderFactory();

    @Override
    public Class<?> getItemClass() {
        return WeMediaPictureGalleryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return viewHolderFactory.getViewHolderClassList();
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaPictureGalleryCard cardData) {
        // The card is passed straight through, so any selection rule in the gallery factory
        // applies to these cards too.
        return viewHolderFactory.getViewHolderClass(cardData);
    }
}
