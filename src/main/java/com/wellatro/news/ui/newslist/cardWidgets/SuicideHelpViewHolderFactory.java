/*
 * Maps SuicideHelpCard to one of two holders: needMoreTab picks the holder with a phone tap,
 * otherwise the single-image holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.SuicideHelpCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class SuicideHelpViewHolderFactory extends AbstractCardViewHolderFactory<SuicideHelpCard> {

    @Override
    public Class<?> getItemClass() {
        return SuicideHelpCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Both classes that getViewHolderClass can return are listed here, so every choice it
        // makes is a declared holder.
        return new Class[]{
                SuicideHelpViewHolder.class,
                SuicideOnePicHelpViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(SuicideHelpCard card) {
        return card.needMoreTab ? SuicideHelpViewHolder.class : SuicideOnePicHelpViewHolder.class;
    }
}
