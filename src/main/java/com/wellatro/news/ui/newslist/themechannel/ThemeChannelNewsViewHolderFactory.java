/*
 * Maps a ThemeChannelNews card to the view holder class that renders it, and registers under the
 * CoreCard category. The class list declares which holders this factory can produce, and
 * getViewHolderClass picks one for each card from its displayType.
 */
package com.wellatro.news.ui.newslist.themechannel;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.themechannel.data.ThemeChannelNews;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ThemeChannelNewsViewHolderFactory extends AbstractCardViewHolderFactory<ThemeChannelNews> {

    @Override
    public Class<?> getItemClass() {
        return ThemeChannelNews.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                ThemeChannelNoImageViewHolder.class,
                ThemeChannelSmallViewHolder.class,
                ThemeChannelMultiImageViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelNews card) {
        // Display type 96 gets the text-only holder, and 97 and 98 both get the multi-image
        // holder. Any other value falls back to DummyViewHolder, so an unknown type still receives
        // a holder.
        switch (card.displayType) {
            case 96:
                return ThemeChannelNoImageViewHolder.class;
            case 97:
                return ThemeChannelMultiImageViewHolder.class;
            case 98:
                return ThemeChannelMultiImageViewHolder.class;
            default:
                return DummyViewHolder.class;
        }
    }


}
