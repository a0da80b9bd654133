/*
 * Picks the holder class for a JikeCard and lists every class it can pick; the theme-channel, UGC
 * and we-media factories reuse both answers.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import com.wellatro.news.ui.newslist.cardWidgets.boilpoint.JikeBreakNewsViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

@Verified
@ViewHolderFactory(category = "CoreCard")
public class JikeCardViewHolderFactory extends AbstractCardViewHolderFactory<JikeCard> {

    @Override
    public Class<?> getViewHolderClass(JikeCard basicCard) {
        if ("-999".equalsIgnoreCase(basicCard.channelFromId)) {
            return JikeInPopularChannelViewHolder.class;
        } else if (basicCard.displayType == 222) {
            return JikeBreakNewsViewHolder.class;
        }
        return JikePicViewHolder.class;
    }

    @Override
    public Class<?> getItemClass() {
        return JikeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                JikeInPopularChannelViewHolder.class,
                JikePicViewHolder.class,
                JikeBreakNewsViewHolder.class
        };
    }

}
