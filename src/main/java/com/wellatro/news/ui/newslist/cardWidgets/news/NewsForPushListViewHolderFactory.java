/*
 * Maps NewsForPushList items to NewsForPushListSmallImageViewHolder. It is the only class in the
 * holder list and the one returned for every item.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.NewsForPushList;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class NewsForPushListViewHolderFactory extends AbstractCardViewHolderFactory<NewsForPushList> {

    @Override
    public Class<?> getItemClass() {
        return NewsForPushList.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                NewsForPushListSmallImageViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(NewsForPushList viewHolderRelatedData) {
        // The item is not inspected, so every item gets the same holder.
        return NewsForPushListSmallImageViewHolder.class;
    }
}
