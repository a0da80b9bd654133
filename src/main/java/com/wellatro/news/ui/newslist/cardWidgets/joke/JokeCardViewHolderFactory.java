/*
 * Chooses which joke card view holder renders a JokeCard. All four holder classes are declared up
 * front, and for each card its displayType value picks one of them.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class JokeCardViewHolderFactory extends AbstractCardViewHolderFactory<JokeCard> {
    @Override
    public Class<?> getItemClass() {
        return JokeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{JokeCardViewHolder.class, JokeGifCardViewHolder.class, JokeMultiPicCardViewHolder.class, JokePictureCardViewHolder.class};
    }

    /**
     * displayType 11 maps to the single-picture holder, 12 to the multi-picture grid and 13 to the
     * GIF holder. Any other value falls back to the plain JokeCardViewHolder, so a card with
     * displayType 0 or 14 gets the plain holder.
     */
    @Override
    public Class<?> getViewHolderClass(JokeCard card) {
        if (card.displayType == 11) {
            return JokePictureCardViewHolder.class;
        } else if (card.displayType == 12) {
            return JokeMultiPicCardViewHolder.class;
        } else if (card.displayType == 13) {
            return JokeGifCardViewHolder.class;
        }
        return JokeCardViewHolder.class;
    }
}
