/*
 * Registers PhoneOfferViewHolder as the only view holder for PhoneOfferCard items in the
 * "CoreCard" category.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.PhoneOfferCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * 对应{@link PhoneOfferViewHolder}创建工厂
 *
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class PhoneOfferViewHolderFactory extends AbstractCardViewHolderFactory<PhoneOfferCard> {
    @Override
    public Class<?> getItemClass() {
        return PhoneOfferCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{PhoneOfferViewHolder.class};
    }

    /**
     * The item's data is not read, so every PhoneOfferCard gets the same holder class.
     */
    @Override
    public Class<?> getViewHolderClass(PhoneOfferCard itemData) {
        return PhoneOfferViewHolder.class;
    }
}
