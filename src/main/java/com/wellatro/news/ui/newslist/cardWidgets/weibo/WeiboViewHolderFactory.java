/*
 * Registers WeiboCard items with the card view holder factories and maps every such card to
 * WeiboViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.WeiboCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WeiboViewHolderFactory extends AbstractCardViewHolderFactory<WeiboCard> {
    @Override
    public Class<?> getItemClass() {
        return WeiboCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // The only holder type listed, so it must cover whatever getViewHolderClass returns.
        return new Class<?>[]{
                WeiboViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(WeiboCard card) {
        // The content of the card is ignored.
        return WeiboViewHolder.class;
    }
}
