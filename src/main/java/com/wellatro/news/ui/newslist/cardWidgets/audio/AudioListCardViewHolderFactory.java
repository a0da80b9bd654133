/*
 * Registers audio list cards with the view holder factory system. Each such card maps to the
 * single three-row list holder, so the declared class list and the per-card choice must stay in
 * step when a holder type is added.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.AudioListCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class AudioListCardViewHolderFactory extends AbstractCardViewHolderFactory<AudioListCard> {
    @Override
    public Class<?> getItemClass() {
        return AudioListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{AudioListViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(AudioListCard card) {
        return AudioListViewHolder.class;
    }
}
