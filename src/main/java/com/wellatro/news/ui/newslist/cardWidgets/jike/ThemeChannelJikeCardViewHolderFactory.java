/*
 * Lets ThemeChannelJikeCard, a JikeCard subtype, reuse JikeCardViewHolderFactory's holder choice
 * and class list, while getItemClass reports its own card class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.themechannel.data.ThemeChannelJikeCard;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
public class ThemeChannelJikeCardViewHolderFactory extends AbstractCardViewHolderFactory<ThemeChannelJikeCard> {

    /**
     * The card passes to the delegate unchanged, so the "-999" channel and displayType 222 rules
     * apply to theme-channel cards exactly as to plain Jike cards.
     */
    private JikeCardViewHolderFactory factory = new JikeCardViewHolderFactory();

    @Override
    public Class<?> getViewHolderClass(ThemeChannelJikeCard basicCard) {
        return factory.getViewHolderClass(basicCard);
    }

    @Override
    public Class<?> getItemClass() {
        return ThemeChannelJikeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return factory.getViewHolderClassList();
    }
}
