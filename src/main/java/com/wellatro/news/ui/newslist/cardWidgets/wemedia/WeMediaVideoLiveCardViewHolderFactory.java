/*
 * Registers WeMeidaVideoCard under the same holder choices as VideoLiveViewHolderFactory. Both the
 * class list and the per-card choice come unchanged from one private instance of that factory, so
 * only the item class differs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveViewHolderFactory;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.yidianhao.feed.data.WeMeidaVideoCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WeMediaVideoLiveCardViewHolderFactory extends AbstractCardViewHolderFactory<WeMeidaVideoCard> {
    private final VideoLiveViewHolderFactory factory = new VideoLiveViewHolderFactory();

    @Override
    public Class<?> getItemClass() {
        return WeMeidaVideoCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return factory.getViewHolderClassList();
    }

    @Override
    public Class<?> getViewHolderClass(WeMeidaVideoCard card) {
        return factory.getViewHolderClass(card);
    }
}
