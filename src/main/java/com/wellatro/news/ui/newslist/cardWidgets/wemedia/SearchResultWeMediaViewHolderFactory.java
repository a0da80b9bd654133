/*
 * Registers a factory in the "CoreCard" category that maps SearchResultWeMediaCard items to
 * SearchResultWeMediaViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.SearchResultWeMediaCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class SearchResultWeMediaViewHolderFactory extends AbstractCardViewHolderFactory<SearchResultWeMediaCard> {
    @Override
    public Class<?> getItemClass() {
        return SearchResultWeMediaCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{SearchResultWeMediaViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(SearchResultWeMediaCard item) {
        return SearchResultWeMediaViewHolder.class;
    }
}
