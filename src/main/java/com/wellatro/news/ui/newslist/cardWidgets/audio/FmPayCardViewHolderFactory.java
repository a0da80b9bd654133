/*
 * Chooses the view holder class for an FMPayAudioCard from its displayType. Type 29 maps to
 * FmFreeAudioViewHolder, and -1 or any other value maps to FMPayAudioViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class FmPayCardViewHolderFactory extends AbstractCardViewHolderFactory<FMPayAudioCard> {
    @Override
    public Class<?> getViewHolderClass(FMPayAudioCard card) {
        switch (card.displayType) {
            case 29:
                return FmFreeAudioViewHolder.class;
            case -1:
            default:
                return FMPayAudioViewHolder.class;
        }
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Holds exactly the two classes that getViewHolderClass can return.
        return new Class[]{FmFreeAudioViewHolder.class, FMPayAudioViewHolder.class};
    }

    @Override
    public Class<?> getItemClass() {
        return FMPayAudioCard.class;
    }
}
