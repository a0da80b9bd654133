/*
 * Chooses which view holder renders a ChannelSubscribeCard. getItemClass ties the factory to that
 * card class, getViewHolderClassList names every holder it can produce, and getViewHolderClass
 * picks one holder per card from card.type.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AbstractCardViewHolderFactory;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;
import com.wellatro.yd_annotations.Verified;
import com.wellatro.yd_annotations.viewholder.ViewHolderFactory;

/**
 * 流内channel cards 对应的viewholder factory
 */

@Verified
@ViewHolderFactory(category = "CoreCard")
public class ChannelSubscribeCardViewHolderFactory extends AbstractCardViewHolderFactory<ChannelSubscribeCard> {

    @Override
    public Class<?> getItemClass() {
        return ChannelSubscribeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClassList() {
        return new Class[]{
                ChannelSubscribeCardViewHolder.class,   //普通订阅频道card
                KeywordSubscribeCardViewHolder.class,   //描红订阅card
                ChannelSubscribeAdCardViewHolder.class   // 订阅广告
        };
    }

    @Override
    public Class<?> getViewHolderClass(ChannelSubscribeCard card) {

        // Types 62 and 63 get the keyword and ad holders. 61 and every other value fall back to
        // the ordinary channel holder, so an unknown type never yields null.
        switch (card.type) {
            case 61:
                return ChannelSubscribeCardViewHolder.class;

            case 62:
                return KeywordSubscribeCardViewHolder.class;

            case 63:
                return ChannelSubscribeAdCardViewHolder.class;

            default:
                return ChannelSubscribeCardViewHolder.class;
        }
    }
}
