/*
 * Maps each VideoLiveCard to a view-holder class by its displayType, and lists the holder classes
 * this factory can produce. Unknown display types fall back to DummyViewHolder, as does type 80
 * when FocusCardSwitch is off.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.wellatro.news.profile.viewholder.sticky.ProfileBigPicVideoLiveViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelVideoLiveCardViewHolder;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

import unnamed.FocusCardSwitch;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class VideoLiveViewHolderFactory extends AbstractCardViewHolderFactory<VideoLiveCard> {
    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                VideoLiveForFlowViewHolder.class,
                VideoLiveWithLargeImageViewHolder.class,
                VideoLiveWithSmallImageViewHolder.class,
                KuaiShouVideoViewHolder.class,
                FocusImageCardViewHolder.class,
                BeautyVineCardViewHolder.class,
                ThemeChannelVideoLiveCardViewHolder.class,
                KuaishouThemeVideoViewHolder.class,
                ProfileBigPicVideoLiveViewHolder.class,
                TalkVineViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(VideoLiveCard item) {
        // Codes are matched by exact value. For example, displayType 22 selects
        // VideoLiveWithSmallImageViewHolder, and 26 falls to the default. A new display type needs
        // its own case here and, if it uses a new holder, an entry in getViewHolderClassList.
        switch (item.displayType) {
            case 21:
                return VideoLiveWithLargeImageViewHolder.class;
            case 22:
                return VideoLiveWithSmallImageViewHolder.class;
            case 23:
                return VideoLiveForFlowViewHolder.class;
            case 24:
                return ProfileBigPicVideoLiveViewHolder.class;
            case 25:
                return KuaiShouVideoViewHolder.class;
            case 28:
                return BeautyVineCardViewHolder.class;
            case 80:
                // The switch is checked on every call, so toggling FocusCardSwitch changes the
                // holder chosen for later binds.
                return FocusCardSwitch.isEnabled() ? FocusImageCardViewHolder.class : DummyViewHolder.class;
            case 170:
                return KuaishouThemeVideoViewHolder.class;
            case 601:
                return TalkVineViewHolder.class;
            default:
                return DummyViewHolder.class;
        }
    }

    @Override
    public Class<?> getItemClass() {
        return VideoLiveCard.class;
    }

}
