/*
 * Maps YoBigNewsCard items to YoBigImageViewHolder, with the factory annotated under the
 * "CoreCard" category. There is exactly one holder class, and it is chosen regardless of the
 * card's contents.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.YoBigNewsCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@ViewHolderFactory(category = "CoreCard")
@Verified
public class YoBigImageViewHolderFactory extends AbstractCardViewHolderFactory<YoBigNewsCard> {
    @Override
    public Class<?> getItemClass() {
        return YoBigNewsCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class<?>[] {
                YoBigImageViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(YoBigNewsCard card) {
        // The card argument is ignored, so every YoBigNewsCard gets the same holder class.
        return YoBigImageViewHolder.class;
    }
}
