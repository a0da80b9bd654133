/*
 * Maps the search card data type to its only view holder class for the feed list, and every card
 * gets that same holder. Unlike the recently-listened factory, it has no ViewHolderFactory
 * category annotation.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;
import com.wellatro.yd_annotations.Verified;

@Verified
public class XiMaFMSearchCardViewHolderFactory extends AbstractCardViewHolderFactory<XiMaFMSearchCard> {
    @Override
    public Class<?> getItemClass() {
        return XiMaFMSearchCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{XiMaFMSearchCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(XiMaFMSearchCard card) {
        return XiMaFMSearchCardViewHolder.class;
    }
}
