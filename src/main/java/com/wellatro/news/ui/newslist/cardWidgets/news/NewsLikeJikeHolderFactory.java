/*
 * Maps NewsLikeJike items to view holders by delegating both the holder class list and the
 * per-item choice to a NewsViewHolderFactory. These items therefore get the same holder selection
 * that factory makes for them.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.NewsLikeJike;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class NewsLikeJikeHolderFactory extends AbstractCardViewHolderFactory<NewsLikeJike> {

    /**
     * One instance per factory, created with the field and reused for every lookup.
     */
    private final NewsViewHolderFactory viewHolderFactory = new NewsViewHolderFactory();

    @Override
    public Class<?> getItemClass() {
        return NewsLikeJike.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return viewHolderFactory.getViewHolderClassList();
    }

    @Override
    public Class<?> getViewHolderClass(NewsLikeJike relatedData) {
        return viewHolderFactory.getViewHolderClass(relatedData);
    }
}
