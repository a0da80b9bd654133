/*
 * Maps every QuickNewsTagCard to KuaixunContentNaviCardViewHolder whatever the card holds. The
 * annotation registers the factory under the CoreCard category.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.QuickNewsTagCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class QuickNewsCardTagViewHolderFactory extends AbstractCardViewHolderFactory<QuickNewsTagCard> {
    @Override
    public Class<?> getViewHolderClass(QuickNewsTagCard item) {
        return KuaixunContentNaviCardViewHolder.class;
    }

    @Override
    public Class<?> getItemClass() {
        return QuickNewsTagCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Holder classes this factory can produce. Keep this list in step with getViewHolderClass.
        return new Class<?>[]{
                KuaixunContentNaviCardViewHolder.class,
        };
    }
}
