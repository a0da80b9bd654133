/*
 * Registers VideoCollectionCard with the view holder factory. It maps display type 94 to
 * VideoCollectionViewHolder, and every other display type to DummyViewHolder, so those cards
 * render through the dummy holder instead.
 */
package com.wellatro.news.ui.newslist.cardWidgets.videocollection;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.VideoCollectionCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class VideoCollectionCardViewHolderFactory extends AbstractCardViewHolderFactory<VideoCollectionCard> {
    @Override
    public Class<?> getItemClass() {
        return VideoCollectionCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{VideoCollectionViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(VideoCollectionCard item) {
        if(item.displayType != 94) {
            return DummyViewHolder.class;
        }
        return VideoCollectionViewHolder.class;
    }
}
