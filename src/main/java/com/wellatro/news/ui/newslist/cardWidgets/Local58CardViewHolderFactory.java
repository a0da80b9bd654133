/*
 * Registers Local58Card for the CoreCard view-holder category; every lookup, whatever the card,
 * resolves to Local58CardViewHolder, the only class it lists.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.Local58Card;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class Local58CardViewHolderFactory extends AbstractCardViewHolderFactory<Local58Card> {
    @Override
    public Class<?> getItemClass() {
        return Local58Card.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{Local58CardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(Local58Card itemData) {
        return Local58CardViewHolder.class;
    }
}
