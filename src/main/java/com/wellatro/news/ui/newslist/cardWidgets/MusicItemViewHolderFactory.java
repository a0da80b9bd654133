/*
 * Maps every MusicItemCard to MusicItemViewHolder, the single holder class it lists, whatever the
 * item contains. It is annotated under the "CoreCard" category like the other card factories here.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.MusicItemCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class MusicItemViewHolderFactory extends AbstractCardViewHolderFactory<MusicItemCard> {

    @Override
    public Class<?> getItemClass() {
        return MusicItemCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[] {MusicItemViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(MusicItemCard item) {
        return MusicItemViewHolder.class;
    }
}
