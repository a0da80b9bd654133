/*
 * Registers ChannelListCardViewHolder as the single holder for ChannelListCard items. getItemClass
 * names the data type, getViewHolderClassList lists the one holder that can be built, and
 * getViewHolderClass returns that holder for every item without looking at it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ChannelListCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * Factory for ChannelListCard ViewHolder class.
 *
 * @see ChannelListCardViewHolder
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class ChannelListCardViewHolderFactory extends AbstractCardViewHolderFactory<ChannelListCard> {

    @Override
    public Class<?> getItemClass() {
        return ChannelListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                ChannelListCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(ChannelListCard item) {
        return ChannelListCardViewHolder.class;
    }
}
