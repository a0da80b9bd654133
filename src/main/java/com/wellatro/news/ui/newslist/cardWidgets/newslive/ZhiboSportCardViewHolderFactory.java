/*
 * Maps every WorldcupLiveCard to ZhiboSportViewHolder without reading the card. The list has the
 * single holder that the lookup returns.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.WorldcupLiveCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ZhiboSportCardViewHolderFactory extends AbstractCardViewHolderFactory<WorldcupLiveCard> {
    @Override
    public Class<?> getItemClass() {
        return WorldcupLiveCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                ZhiboSportViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(WorldcupLiveCard card) {
        // Fixed result, so all cards of this type use the sport holder.
        return ZhiboSportViewHolder.class;
    }
}
