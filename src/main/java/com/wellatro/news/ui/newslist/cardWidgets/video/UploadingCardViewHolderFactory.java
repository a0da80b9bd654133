/*
 * Picks a view holder for a video card that is being uploaded, based on the shape of the video.
 * Portrait and square videos get the narrow holder, and landscape videos get the wide one.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ugcvideo.mediainfo.MediaInfo;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class UploadingCardViewHolderFactory extends AbstractCardViewHolderFactory<UploadVideoCard> {

    @Override
    public Class<?> getItemClass() {
        return UploadVideoCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[] {
                UploadingVideoCardNarrowViewHolder.class,
                UploadingVideoCardWideViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(UploadVideoCard card) {
        MediaInfo mediaInfo = card.getPublishVideoInfo();
        // Width not greater than height counts as narrow, so a square video is narrow. For
        // example, 720x1280 is narrow and 1920x1080 is wide. This assumes getPublishVideoInfo
        // returns a MediaInfo.
        return mediaInfo.getWidth() <= mediaInfo.getHeight() ?
                UploadingVideoCardNarrowViewHolder.class :
                UploadingVideoCardWideViewHolder.class;
    }
}
