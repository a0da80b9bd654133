/*
 * Picks one of three hot-list holders for each ReBangCard: a top holder, a middle row holder, or a
 * closing bottom holder. getViewHolderClassList declares all three.
 */
package com.wellatro.news.ui.newslist.cardWidgets.rebang;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ReBangCardViewHolderFactory extends AbstractCardViewHolderFactory<ReBangCard> {
    @Override
    public Class<?> getItemClass() {
        return ReBangCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{ReBangCardTopViewHolder.class, ReBangCardViewHolder.class, ReBangCardBottomViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ReBangCard cardData) {
        // The display type is checked first, so a card with display type 872 gets the top holder
        // even when isLast is set. Any other card gets the bottom holder only when it is last, and
        // the middle holder otherwise.
        if (cardData.displayType == 872) {
            return ReBangCardTopViewHolder.class;
        } else {
            return cardData.isLast ? ReBangCardBottomViewHolder.class : ReBangCardViewHolder.class;
        }
    }
}
