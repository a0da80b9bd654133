/*
 * Maps a PictureGalleryCard to the view holder class that renders it, keyed on the card's
 * displayType. getViewHolderClassList lists ten holder classes, and getViewHolderClass picks one
 * class per card. Values with no case, and 80 while FocusCardSwitch is off, fall back to
 * DummyViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import com.wellatro.news.ui.newslist.cardWidgets.BeautySlidesCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.FocusImageCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

import unnamed.FocusCardSwitch;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class PictureGalleryCardViewHolderFactory extends AbstractCardViewHolderFactory<PictureGalleryCard> {

    @Override
    public Class<?> getItemClass() {
        return PictureGalleryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // The list includes FocusImageCardViewHolder and BeautySlidesCardViewHolder, which are
        // reached through cases 80 and 61.
        return new Class<?>[]{
                PictureGalleryOutsideChannelBigPictureViewHolder.class,
                PictureGalleryOutsideChannelSmallPictureViewHolder.class,
                PictureGallery3EqualSizePicturesViewHolder.class,
                PictureGallery1PictureViewHolder.class,
                PictureGallery4PicturesViewHolder.class,
                PictureGallery1Above2BottomPicturesViewHolder.class,
                PictureGallery2Above1BottomPicturesViewHolder.class,
                PictureGallery2PicturesViewHolder.class,
                FocusImageCardViewHolder.class,
                BeautySlidesCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(PictureGalleryCard cardData) {
        // Most cases map to a fixed class. For example, 52 gives the four-picture holder and 57
        // the three-equal-size holder, while 56 and 58 to 60 have no case.
        switch (cardData.displayType) {
            case 49:
                return PictureGalleryOutsideChannelBigPictureViewHolder.class;
            case 50:
                return PictureGalleryOutsideChannelSmallPictureViewHolder.class;
            case 51:
                return PictureGallery1PictureViewHolder.class;
            case 52:
                return PictureGallery4PicturesViewHolder.class;
            case 53:
                return PictureGallery1Above2BottomPicturesViewHolder.class;
            case 54:
                return PictureGallery2Above1BottomPicturesViewHolder.class;
            case 55:
                return PictureGallery2PicturesViewHolder.class;
            case 57:
                return PictureGallery3EqualSizePicturesViewHolder.class;
            //beauty
            case 61:
                return BeautySlidesCardViewHolder.class;
            //focus_image
            case 80:
                // Only this case consults FocusCardSwitch. The gallery holders returned above
                // check it themselves when they bind, and hide their images when it is off.
                return FocusCardSwitch.isOn() ? FocusImageCardViewHolder.class : DummyViewHolder.class;
            default:
                // Any other displayType, such as 0 or 62, yields DummyViewHolder.
                return DummyViewHolder.class;
        }
    }
}
