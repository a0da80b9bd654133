/*
 * Registers LastRefreshPosCard for the CoreCard view-holder category; every lookup, whatever the
 * card passed in, returns LastRefreshPosViewHolder, which is also the only holder class it lists.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.LastRefreshPosCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class LastRefreshPosViewHolderFactory extends AbstractCardViewHolderFactory<LastRefreshPosCard> {
    @Override
    public Class<?> getItemClass() {
        return LastRefreshPosCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[] {LastRefreshPosViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(LastRefreshPosCard cardInfo) {
        return LastRefreshPosViewHolder.class;
    }
}
