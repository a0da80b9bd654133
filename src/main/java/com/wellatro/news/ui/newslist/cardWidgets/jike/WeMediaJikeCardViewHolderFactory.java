/*
 * Lets WeMediaJikeCard, a JikeCard subtype, reuse JikeCardViewHolderFactory's holder choice and
 * class list, while getItemClass reports its own card class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJikeCard;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
public class WeMediaJikeCardViewHolderFactory extends AbstractCardViewHolderFactory<WeMediaJikeCard> {

    /**
     * The delegate receives each card as is, so we-media cards get holders by the same "-999"
     * channel and displayType 222 rules as plain Jike cards.
     */
    private JikeCardViewHolderFactory factory = new JikeCardViewHolderFactory();

    @Override
    public Class<?> getViewHolderClass(WeMediaJikeCard basicCard) {
        return factory.getViewHolderClass(basicCard);
    }

    @Override
    public Class<?> getItemClass() {
        return WeMediaJikeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return factory.getViewHolderClassList();
    }
}
