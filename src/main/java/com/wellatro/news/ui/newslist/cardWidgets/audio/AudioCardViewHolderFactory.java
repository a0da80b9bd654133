/*
 * Registers audio cards with the view holder factory system, declaring both holder types it can
 * build and choosing one for each card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class AudioCardViewHolderFactory extends AbstractCardViewHolderFactory<AudioCard> {
    @Override
    public Class<?> getItemClass() {
        return AudioCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{AudioCardViewHolder.class, FMContentViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(AudioCard card) {
        // Only a displayScope equal to "fm" selects the FM row holder. Any other value, including
        // null, falls through to the standard audio card holder.
        if (TextUtils.equals(card.displayScope, "fm")) {
            return FMContentViewHolder.class;
        }
        return AudioCardViewHolder.class;
    }
}
