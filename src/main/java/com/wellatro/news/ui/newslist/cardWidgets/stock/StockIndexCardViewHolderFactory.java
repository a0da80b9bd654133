/*
 * Ties StockIdxsCard items to two view holders and chooses one per item: a displayType of 33
 * selects StockIndexNewCardViewHolder, and any other value selects StockIndexCardViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class StockIndexCardViewHolderFactory extends AbstractCardViewHolderFactory<StockIdxsCard> {
    @Override
    public Class<?> getItemClass() {
        return StockIdxsCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                StockIndexCardViewHolder.class,
                StockIndexNewCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(StockIdxsCard item) {
        // Checked for each item, so cards of the same class can render in either layout.
        if (item.displayType == 33) {
            return StockIndexNewCardViewHolder.class;
        }
        return StockIndexCardViewHolder.class;
    }
}
