/*
 * Registers WeMediaFollowViewHolder as the one holder class for WeMediaFollowCard items in the
 * "CoreCard" category; getViewHolderClass returns it for every card without looking at the card's
 * content.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaFollowCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WeMediaFollowViewHolderFactory extends AbstractCardViewHolderFactory<WeMediaFollowCard> {
    @Override
    public Class<?> getItemClass() {
        return WeMediaFollowCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{WeMediaFollowViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaFollowCard data) {
        return WeMediaFollowViewHolder.class;
    }
}
