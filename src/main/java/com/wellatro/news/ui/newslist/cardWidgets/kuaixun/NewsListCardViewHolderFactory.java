/*
 * Maps every NewsListCard to KuaiXunGroupViewHolder whatever the card holds. The annotation
 * registers the factory under the CoreCard category.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.NewsListCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class NewsListCardViewHolderFactory extends AbstractCardViewHolderFactory<NewsListCard> {
    @Override
    public Class<?> getViewHolderClass(NewsListCard item) {
        return KuaiXunGroupViewHolder.class;
    }

    @Override
    public Class<?> getItemClass() {
        return NewsListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Holder classes this factory can produce. Keep this list in step with getViewHolderClass,
        // which returns the only entry.
        return new Class<?>[]{
                KuaiXunGroupViewHolder.class,
        };
    }
}
