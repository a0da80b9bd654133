/*
 * Maps every OnlyTitleHeaderCard to OnlyTitleHeaderViewHolder, the one holder class it lists. The
 * item passed to getViewHolderClass plays no part in the choice. It is annotated under "CoreCard".
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.OnlyTitleHeaderCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class OnlyTitleHeaderViewHolderFactory extends AbstractCardViewHolderFactory<OnlyTitleHeaderCard> {
    @Override
    public Class<?> getItemClass() {
        return OnlyTitleHeaderCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[] {OnlyTitleHeaderViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(OnlyTitleHeaderCard item) {
        return OnlyTitleHeaderViewHolder.class;
    }
}
