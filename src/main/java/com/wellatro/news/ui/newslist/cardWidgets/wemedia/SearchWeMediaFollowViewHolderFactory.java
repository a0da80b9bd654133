/*
 * Links SearchWeMediaFollowCard items to SearchWeMediaFollowViewHolder, the only holder class it
 * lists, and is annotated for the CoreCard factory category.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class SearchWeMediaFollowViewHolderFactory extends AbstractCardViewHolderFactory<SearchWeMediaFollowCard> {
    @Override
    public Class<?> getItemClass() {
        return SearchWeMediaFollowCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{SearchWeMediaFollowViewHolder.class};
    }

    /**
     * No field of the card is checked, so every SearchWeMediaFollowCard maps to the same holder.
     */
    @Override
    public Class<?> getViewHolderClass(SearchWeMediaFollowCard searchWeMediaFollowCard) {
        return SearchWeMediaFollowViewHolder.class;
    }
}
