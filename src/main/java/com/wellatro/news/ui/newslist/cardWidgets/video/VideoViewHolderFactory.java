/*
 * Maps video cards to view holders: it names four holder classes for the card type and picks one
 * per card from its display type.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.wellatro.news.profile.viewholder.sticky.ProfileBigPicVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

import unnamed.FocusCardSwitch;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class VideoViewHolderFactory extends
        AbstractCardViewHolderFactory<VideoCard> {

    @Override
    public Class<?> getItemClass() {
        return VideoCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{VideoCardViewHolder.class, VideoCardBigImageViewHolder.class,
                FocusImageCardViewHolder.class, ProfileBigPicVideoViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(VideoCard card) {
        // picks the view holder by the card's display type
        switch (card.displayType) {
            // Types 23 and 24 pick the big-image holders.
            case 23:
                return VideoCardBigImageViewHolder.class;
            case 24:
                return ProfileBigPicVideoViewHolder.class;
            case 80:
                // Type 80 depends on the focus-card switch: FocusImageCardViewHolder when it is
                // enabled, otherwise DummyViewHolder.
                return FocusCardSwitch.isEnabled() ? FocusImageCardViewHolder.class : DummyViewHolder.class;
            // Any other type, for example 0 or 25, falls back to the standard video card holder.
            default:
                return VideoCardViewHolder.class;
        }
    }
}
