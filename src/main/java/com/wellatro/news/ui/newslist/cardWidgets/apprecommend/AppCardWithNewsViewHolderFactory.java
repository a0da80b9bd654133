package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.AppCardWithNews;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * Factory, registered under the CoreCard category, that maps AppCardWithNews items to their view
 * holder. Every item of that type gets AppCardWithNewsViewHolder whatever its content, and the
 * class list exposes only that holder.
 */
@Verified
@ViewHolderFactory(category = "CoreCard")
public class AppCardWithNewsViewHolderFactory extends AbstractCardViewHolderFactory<AppCardWithNews> {
    @Override
    public Class<?> getItemClass() {
        return AppCardWithNews.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                AppCardWithNewsViewHolder.class,
        };
    }


    @Override
    public Class<?> getViewHolderClass(AppCardWithNews data) {
        // The data argument is not examined.
        return AppCardWithNewsViewHolder.class;
    }
}
