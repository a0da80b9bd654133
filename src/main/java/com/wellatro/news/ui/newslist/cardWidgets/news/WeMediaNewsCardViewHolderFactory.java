/*
 * Maps WeMediaNews cards to view holders by passing both the holder list and the per-card choice
 * to one NewsViewHolderFactory. As a result, these cards get whatever holders that factory would
 * pick for them.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaNews;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class WeMediaNewsCardViewHolderFactory extends AbstractCardViewHolderFactory<WeMediaNews> {

    /**
     * A single delegate for the life of this factory, so the list and the per-card lookup stay
     * consistent.
     */
    private NewsViewHolderFactory viewHolderFactory = new NewsViewHolderFactory();

    @Override
    public Class<?> getItemClass() {
        return WeMediaNews.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return viewHolderFactory.getViewHolderClassList();
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaNews card) {
        return viewHolderFactory.getViewHolderClass(card);
    }
}
