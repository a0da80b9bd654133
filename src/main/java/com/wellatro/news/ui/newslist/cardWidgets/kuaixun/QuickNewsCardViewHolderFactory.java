/*
 * Registers quick-news cards under the "CoreCard" category and chooses one of three holders for
 * each card from its displayType field.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class QuickNewsCardViewHolderFactory extends AbstractCardViewHolderFactory<QuickNewsCard> {

    @Override
    public Class<?> getItemClass() {
        return QuickNewsCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{QuickNewsCardViewHolder.class, QuickNewsVideoCardViewHolder.class, QuickNewsCardOlympicViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(QuickNewsCard data) {
        // displayType 885 gives the video holder and 887 gives the Olympic holder. Any other value
        // falls back to the plain card holder.
        if (data.displayType == 885) {
            return QuickNewsVideoCardViewHolder.class;
        } else if (data.displayType == 887) {
            return QuickNewsCardOlympicViewHolder.class;
        } else {
            return QuickNewsCardViewHolder.class;
        }
    }
}
