/*
 * Maps TestingCard to its single holder, so every TestingCard renders with TestingCardViewHolder
 * whatever its contents.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class TestingCardViewHolderFactory extends AbstractCardViewHolderFactory<TestingCard> {

    @Override
    public Class<?> getItemClass() {
        return TestingCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                TestingCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(TestingCard card) {
        return TestingCardViewHolder.class;
    }
}
