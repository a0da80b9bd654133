/*
 * Tells the card framework that StockMarketCard items are shown by StockMarketCardViewHolder,
 * marked for the CoreCard category. The holder list has one entry and getViewHolderClass ignores
 * its card argument, so every StockMarketCard uses that one holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.StockMarketCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")

public class StockMarketCardViewHolderFactory extends AbstractCardViewHolderFactory<StockMarketCard> {

    @Override
    public Class<?> getItemClass() {
        return StockMarketCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{StockMarketCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(StockMarketCard card) {
        return StockMarketCardViewHolder.class;
    }
}
