/*
 * Registers WeiboCelebrityCard items with the card view holder factories and maps every such card
 * to WeiboCelebrityPicViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class WeiboCelebrityViewHolderFactory extends AbstractCardViewHolderFactory<WeiboCelebrityCard> {
    @Override
    public Class<?> getItemClass() {
        return WeiboCelebrityCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // The only holder type listed, so it must include whatever getViewHolderClass can return.
        return new Class<?>[]{
                WeiboCelebrityPicViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(WeiboCelebrityCard card) {
        // The content of the card is ignored.
        return WeiboCelebrityPicViewHolder.class;
    }
}
