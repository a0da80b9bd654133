/*
 * Factory, registered under the CoreCard category, that maps AppCardLikeNews items to their view
 * holder. Every item of that type gets AppCardLikeNewsViewHolder whatever its content, and the
 * class list exposes only that holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.AppCardLikeNews;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class AppCardLikeNewsViewHolderFactory extends AbstractCardViewHolderFactory<AppCardLikeNews> {

    @Override
    public Class<?> getItemClass() {
        return AppCardLikeNews.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                AppCardLikeNewsViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(AppCardLikeNews data) {
        // The data argument is not examined.
        return AppCardLikeNewsViewHolder.class;
    }
}
