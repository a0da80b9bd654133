/*
 * Declares, through the ViewHolderFactory annotation in the CoreCard category, how
 * HomePageSettingCard items are rendered: every such card maps to HomePageSettingViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.HomePageSettingCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class HomePageSettingCardViewHolderFactory extends AbstractCardViewHolderFactory<HomePageSettingCard> {
    @Override
    public Class<?> getItemClass() {
        return HomePageSettingCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{HomePageSettingViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(HomePageSettingCard card) {
        return HomePageSettingViewHolder.class;
    }
}
