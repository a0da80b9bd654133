/*
 * Registers LiveSportsTwoCard for the CoreCard view-holder category; every lookup, whatever the
 * card, returns LiveSportsTwoCardViewHolder, the single class in its list.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class LiveSportsTwoCardViewHolderFactory extends AbstractCardViewHolderFactory<LiveSportsTwoCard> {
    @Override
    public Class<?> getItemClass() {
        return LiveSportsTwoCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{LiveSportsTwoCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(LiveSportsTwoCard liveSportsItem) {
        return LiveSportsTwoCardViewHolder.class;
    }

}
