/*
 * Maps FendaCard items to a single holder: every fenda card is shown by FendaViewHolder, whatever
 * its fields.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.FendaCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * A factory to create a {@link FendaViewHolder}
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class FendaViewHolderFactory extends AbstractCardViewHolderFactory<FendaCard> {

    @Override
    public Class<?> getItemClass() {
        return FendaCard.class;
    }

    /**
     * Lists every holder class getViewHolderClass can return; here that is one.
     */
    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{FendaViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(FendaCard item) {
        return FendaViewHolder.class;
    }
}
