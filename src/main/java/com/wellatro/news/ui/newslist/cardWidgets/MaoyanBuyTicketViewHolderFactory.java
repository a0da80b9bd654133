/*
 * Maps every MaoyanBuyTicketCard to MaoyanBuyTicketViewHolder, whatever the card holds. The holder
 * class list has that single entry, and getItemClass tells callers which card type this factory
 * handles.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.MaoyanBuyTicketCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class MaoyanBuyTicketViewHolderFactory extends AbstractCardViewHolderFactory<MaoyanBuyTicketCard> {

    @Override
    public Class<?> getViewHolderClass(MaoyanBuyTicketCard card) {
        return MaoyanBuyTicketViewHolder.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{MaoyanBuyTicketViewHolder.class};
    }

    @Override
    public Class<?> getItemClass() {
        return MaoyanBuyTicketCard.class;
    }
}
