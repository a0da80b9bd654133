/*
 * Registers a factory for VideoLiveJikeCard items, and VideoLiveForJikeViewHolder is the only
 * holder class it declares.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class VideoLiveForJikeViewHolderFactory extends AbstractCardViewHolderFactory<VideoLiveJikeCard> {
    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{VideoLiveForJikeViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(VideoLiveJikeCard card) {
        return VideoLiveForJikeViewHolder.class;
    }

    @Override
    public Class<?> getItemClass() {
        return VideoLiveJikeCard.class;
    }
}
