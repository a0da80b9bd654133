/*
 * Card for the "news_talk" type with no parsed fields of its own. It only turns off scrolling and
 * the narrow and wide dividers around it, whatever the neighbouring card is.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;

@CardFactory(category = "Core", contentType = "news_talk")
public class NewsTalkCard extends Card implements Serializable {
    @Override
    public boolean canScroll() {
        return false;
    }

    @Override
    public boolean needNarrowDivider(Card nextCard) {
        return false;
    }

    @Override
    public boolean needWideDividerBetweenPreviousCard(Card previousCard) {
        return false;
    }
}
