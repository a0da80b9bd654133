/*
 * Registers MiguProgramCard with a single holder: getViewHolderClass returns MiguProgramViewHolder
 * for every card, whatever its content, and the class list holds only that holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguProgramViewHolder;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class MiguTvProgramViewHolderFactory extends AbstractCardViewHolderFactory<MiguProgramCard> {

    @Override
    public Class<?> getItemClass() {
        return MiguProgramCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[]{
                MiguProgramViewHolder.class
        };
    }

    /**
     * The card argument is not consulted, so every program card maps to the same holder.
     */
    @Override
    public Class<?> getViewHolderClass(MiguProgramCard animationCard) {
        return MiguProgramViewHolder.class;
    }
}
