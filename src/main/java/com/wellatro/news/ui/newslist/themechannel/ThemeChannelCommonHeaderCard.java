/*
 * A synthetic feed card that sits above a related card and forwards the header data, the channel
 * and the book-button flag, to a wrapped ThemeChannelCard. Its type string and derived id mark it
 * as a fake header. ThemeChannelCommonHeaderViewHolderFactory maps this class to its holder.
 */
package com.wellatro.news.ui.newslist.themechannel;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import unnamed.ThemeChannelCard;

public class ThemeChannelCommonHeaderCard extends Card implements ThemeChannelCard {

    private static final long serialVersionUID = 3737552803524208627L;
    private final ThemeChannelCard themeChannelHeader;
    public Card relatedCard;

    public ThemeChannelCommonHeaderCard(ThemeChannelCard themeChannelHeader, Card relatedCard) {
        this.themeChannelHeader = themeChannelHeader;
        this.relatedCard = relatedCard;
        this.cType = "fake_theme_channel_header";
        // The id is the related card's id followed by the type, so "abc" gives
        // "abcfake_theme_channel_header". relatedCard must therefore be non-null.
        this.id = relatedCard.id + this.cType;
    }

    public static ThemeChannelCommonHeaderCard create(ThemeChannelCard themeChannelHeader, Card relatedCard) {
        return new ThemeChannelCommonHeaderCard(themeChannelHeader, relatedCard);
    }

    @Override
    public Card getRelatedCard() {
        return relatedCard;
    }

    @Override
    public Channel getThemeChannel() {
        // When the wrapped header has no channel, a new empty Channel is returned on each call, so
        // callers can read its fields without a null check.
        if (themeChannelHeader.getThemeChannel() == null) {
            return new Channel();
        }
        return themeChannelHeader.getThemeChannel();
    }

    @Override
    public boolean showBookButton() {
        return themeChannelHeader.showBookButton();
    }
}
