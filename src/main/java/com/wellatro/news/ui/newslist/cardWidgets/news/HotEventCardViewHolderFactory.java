/*
 * Chooses which of five view holder classes renders a HotEventCard from the card's displayType.
 * getViewHolderClassList names the same five classes that getViewHolderClass can return, and
 * getItemClass ties the factory to HotEventCard.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class HotEventCardViewHolderFactory extends AbstractCardViewHolderFactory<HotEventCard> {

    @Override
    public Class<?> getItemClass() {
        return HotEventCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        // Holds exactly the classes getViewHolderClass can return, one per branch below.
        return new Class<?>[]{HotEventCardViewHolder.class, HotEventCardBigPicViewHolder.class,
                HotEventCardLargePicViewHolder.class, HotEventCardNoImageViewHolder.class,
                HotEventCardNoImage2ViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(HotEventCard card) {
        // displayType 196, 197, 198 and 199 map to the big-pic, large-pic, no-image and no-image-2
        // holders; any other value, including 0, falls through to HotEventCardViewHolder.
        if (card.displayType == 196) {
            return HotEventCardBigPicViewHolder.class;
        } else if (card.displayType == 198) {
            return HotEventCardNoImageViewHolder.class;
        } else if (card.displayType == 197) {
            return HotEventCardLargePicViewHolder.class;
        } else if (card.displayType == 199) {
            return HotEventCardNoImage2ViewHolder.class;
        } else {
            return HotEventCardViewHolder.class;
        }
    }
}
