package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * Maps LiveSportsItem to LiveSportsViewHolder; every item of that type uses this single holder.
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class LiveSportsViewHolderFactory extends AbstractCardViewHolderFactory<LiveSportsItem> {
    @Override
    public Class<?> getItemClass() {
        return LiveSportsItem.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{LiveSportsViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(LiveSportsItem liveSportsItem) {
        return LiveSportsViewHolder.class;
    }
}
