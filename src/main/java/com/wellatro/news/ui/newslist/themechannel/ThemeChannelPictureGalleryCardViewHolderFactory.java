/*
 * Chooses the view holder for a ThemeChannelPictureGalleryCard under the CoreCard category. The
 * declared class list names the two gallery holders this factory can produce, and
 * getViewHolderClass selects between them from the card's displayType.
 */
package com.wellatro.news.ui.newslist.themechannel;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.themechannel.data.ThemeChannelPictureGalleryCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ThemeChannelPictureGalleryCardViewHolderFactory extends AbstractCardViewHolderFactory<ThemeChannelPictureGalleryCard> {

    @Override
    public Class<?> getItemClass() {
        return ThemeChannelPictureGalleryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                ThemeChannelPictureGalleryBigPictureViewHolder.class,
                ThemeChannelPictureGallery1Left2RightPicturesViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelPictureGalleryCard card) {
        int displayType = card.displayType;
        // Display type 49 uses the big-picture holder and 58 uses the one-left-two-right holder.
        // Every other value yields DummyViewHolder, so an unrecognised type still gets a holder.
        switch (displayType) {
            case 49:
                return ThemeChannelPictureGalleryBigPictureViewHolder.class;
            case 58:
                return ThemeChannelPictureGallery1Left2RightPicturesViewHolder.class;
            default:
                return DummyViewHolder.class;
        }
    }


}
