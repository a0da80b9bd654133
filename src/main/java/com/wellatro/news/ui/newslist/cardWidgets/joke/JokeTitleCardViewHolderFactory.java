/*
 * Maps JokeTitleCard list items to JokeTitleCardViewHolder, the single holder class it declares,
 * and is annotated as a view-holder factory in the CoreCard category.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.JokeTitleCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class JokeTitleCardViewHolderFactory extends AbstractCardViewHolderFactory<JokeTitleCard> {


    @Override
    public Class<?> getItemClass() {
        return JokeTitleCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{JokeTitleCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(JokeTitleCard item) {
        // Every JokeTitleCard gets the same holder; the item's contents never affect the choice.
        return JokeTitleCardViewHolder.class;
    }
}
