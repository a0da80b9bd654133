/*
 * Maps ColumnCard items to one of two holders. Cards whose cType is chargeable_audiolist get
 * ChargeAudioListCardViewHolder, and all others get ColumnCardViewHolder. The class list names
 * both holders.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ColumnCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ColumnCardViewHolderFactory extends AbstractCardViewHolderFactory<ColumnCard> {

    @Override
    public Class<?> getItemClass() {
        return ColumnCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{ColumnCardViewHolder.class, ChargeAudioListCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ColumnCard item) {
        String cType = item.cType;
        // A switch on a null String throws NullPointerException, so every ColumnCard routed here
        // needs a non-null cType.
        switch (cType) {
            case "chargeable_audiolist":
                return ChargeAudioListCardViewHolder.class;
            default:
                return ColumnCardViewHolder.class;
        }
    }
}
