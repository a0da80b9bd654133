/*
 * Maps InputStockCard items to their single view holder class, InputStockCardViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.InputStockCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class InputStockCardViewHolderFactory extends AbstractCardViewHolderFactory<InputStockCard> {

    @Override
    public Class<?> getItemClass() {
        return InputStockCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[] {InputStockCardViewHolder.class};
    }

    /**
     * No field of the card is read, so every stock card, index or not, gets the same holder. The
     * holder itself hides the subscribe button for indexes.
     */
    @Override
    public Class<?> getViewHolderClass(InputStockCard cardData) {
        return InputStockCardViewHolder.class;
    }
}
