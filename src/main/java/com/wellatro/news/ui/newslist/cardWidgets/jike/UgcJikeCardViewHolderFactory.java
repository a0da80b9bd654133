/*
 * Lets UgcJikeCard, a JikeCard subtype, reuse JikeCardViewHolderFactory's holder choice and class
 * list, while getItemClass reports its own card class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.UgcJikeCard;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
public class UgcJikeCardViewHolderFactory extends AbstractCardViewHolderFactory<UgcJikeCard> {

    /**
     * Each call forwards the card untouched, so UGC cards follow the same "-999" channel and
     * displayType 222 rules as other Jike cards.
     */
    private JikeCardViewHolderFactory factory = new JikeCardViewHolderFactory();

    @Override
    public Class<?> getViewHolderClass(UgcJikeCard basicCard) {
        return factory.getViewHolderClass(basicCard);
    }

    @Override
    public Class<?> getItemClass() {
        return UgcJikeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return factory.getViewHolderClassList();
    }
}
