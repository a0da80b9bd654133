/*
 * Chooses the album view holder from displayType. Type 1010 maps to
 * XiMaFMAlbumDtype1010ViewHolder, 240 maps to XiMaFMAlbumSinglePicViewHolder, and any other value
 * maps to XiMaFMAlbumViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class XiMaFMAlbumViewHolderFactory extends AbstractCardViewHolderFactory<XiMaFMAlbumCard> {
    @Override
    public Class<?> getViewHolderClass(XiMaFMAlbumCard card) {
        switch (card.displayType) {
            case 1010:
                      return XiMaFMAlbumDtype1010ViewHolder.class;
            case 240:
                return XiMaFMAlbumSinglePicViewHolder.class;
            default:
                return XiMaFMAlbumViewHolder.class;
        }
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Lists the same three classes that getViewHolderClass can return, in a different order.
        return new Class[] {XiMaFMAlbumViewHolder.class, XiMaFMAlbumSinglePicViewHolder.class, XiMaFMAlbumDtype1010ViewHolder.class};
    }

    @Override
    public Class<?> getItemClass() {
        return XiMaFMAlbumCard.class;
    }
}
