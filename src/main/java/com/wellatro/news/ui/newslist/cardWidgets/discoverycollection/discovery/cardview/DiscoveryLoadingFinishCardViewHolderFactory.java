/*
 * Routes every DiscoveryLoadingFinishCard to one holder class, whatever the card contains. Both
 * the class list and the per-card choice name DiscoveryLoadingFinishCardViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.DiscoveryLoadingFinishCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class DiscoveryLoadingFinishCardViewHolderFactory extends AbstractCardViewHolderFactory<DiscoveryLoadingFinishCard> {
    @Override
    public Class<?> getItemClass() {
        return DiscoveryLoadingFinishCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                DiscoveryLoadingFinishCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(DiscoveryLoadingFinishCard data) {
        // The data argument is not read, so a null card still yields this class.
        return DiscoveryLoadingFinishCardViewHolder.class;
    }

}
