/*
 * Chooses the holder class for a WendaCard from its displayType. Codes 70 to 76 map onto the six
 * classes in getViewHolderClassList, and any other code maps to DummyViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import com.wellatro.news.ui.newslist.cardWidgets.news.MultiImageNewsViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WenDaCardViewHolderFactory extends AbstractCardViewHolderFactory<WendaCard> {

    @Override
    public Class<?> getItemClass() {
        return WendaCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
            NewsNoImageViewHolder.class,
            NewsSmallImageViewHolder.class,
            MultiImageNewsViewHolder.class,
            WenDaMultiImagePictureViewHolder.class,
            WenDaMultiImagePictureViewHolder2.class,
            WenDaCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(WendaCard data) {
        // Codes 70 and 71 share WenDaCardViewHolder, which itself hides the image for 70; 74 to 76
        // reuse the general news holders.
        switch (data.displayType) {
            case 70:
            case 71:
                return WenDaCardViewHolder.class;
            case 72:
                return WenDaMultiImagePictureViewHolder.class;
            case 73:
                return WenDaMultiImagePictureViewHolder2.class;
            case 74:
                return NewsNoImageViewHolder.class;
            case 75:
                return NewsSmallImageViewHolder.class;
            case 76:
                return MultiImageNewsViewHolder.class;
            default:
                // Any other code, for example 77, gets DummyViewHolder, which is not part of the
                // class list above.
                return DummyViewHolder.class;
        }
    }
}
