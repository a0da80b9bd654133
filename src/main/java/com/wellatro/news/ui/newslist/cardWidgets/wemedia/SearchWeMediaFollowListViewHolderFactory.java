/*
 * Links SearchWeMediaFollowListCard items to SearchWeMediaFollowListViewHolder, the only holder
 * class it lists, and is annotated for the CoreCard factory category.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowListCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class SearchWeMediaFollowListViewHolderFactory extends AbstractCardViewHolderFactory<SearchWeMediaFollowListCard> {
    @Override
    public Class<?> getItemClass() {
        return SearchWeMediaFollowListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{SearchWeMediaFollowListViewHolder.class};
    }

    /**
     * The card is not examined, so every card of this type gets the same holder class.
     */
    @Override
    public Class<?> getViewHolderClass(SearchWeMediaFollowListCard searchWeMediaFollowListCard) {
        return SearchWeMediaFollowListViewHolder.class;
    }
}
