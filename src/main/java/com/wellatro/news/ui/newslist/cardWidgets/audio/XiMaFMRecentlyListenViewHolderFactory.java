/*
 * Maps the recently-listened card data type to its only view holder, so the feed list can choose
 * the holder from the item class. The annotation places it in the "CoreCard" category. All three
 * methods return fixed classes and ignore the card's contents.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class XiMaFMRecentlyListenViewHolderFactory extends AbstractCardViewHolderFactory<XiMaFMRecentlyListenCard> {
    @Override
    public Class<?> getItemClass() {
        return XiMaFMRecentlyListenCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{XiMaFMRecentlyListenViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(XiMaFMRecentlyListenCard card) {
        return XiMaFMRecentlyListenViewHolder.class;
    }
}
