/*
 * Tells the card list which holder to build for NewsTalkCard items. Both the declared holder list
 * and the per-card choice answer NewsTalkViewHolder, so no field of the card affects which layout
 * is chosen.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newheat;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.NewsTalkCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class NewsTalkCardViewHolderFactory extends AbstractCardViewHolderFactory<NewsTalkCard> {

    @Override
    public Class<?> getItemClass() {
        return NewsTalkCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                NewsTalkViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(NewsTalkCard newsTalkCard) {
        return NewsTalkViewHolder.class;
    }
}
