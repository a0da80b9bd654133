/*
 * Maps every RadioStationListCard to the one RadioStationViewHolder class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hot;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.RadioStationListCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class RadioStationFactory extends AbstractCardViewHolderFactory<RadioStationListCard> {

    @Override
    public Class<?> getItemClass() {
        return RadioStationListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{RadioStationViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(RadioStationListCard item) {
        // The card's contents are never inspected; every item gets the same holder class.
        return RadioStationViewHolder.class;
    }
}
