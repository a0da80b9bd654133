/*
 * Synthetic header card with cType "fake_only_header" that wraps another card. create builds one
 * only when that card's display info has a non-empty headerTitle, and returns null otherwise.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;

public class OnlyTitleHeaderCard extends Card {

    /**
     * The card whose header title this card stands for.
     */
    public Card relatedCard;

    public OnlyTitleHeaderCard(Card relatedCard) {
        this.relatedCard = relatedCard;
        cType = "fake_only_header";
    }

    public static OnlyTitleHeaderCard create(Card card) {
        CardDisplayInfo displayInfo = card.mDisplayInfo;
        if (displayInfo != null && !TextUtils.isEmpty(displayInfo.headerTitle)) {
            return new OnlyTitleHeaderCard(card);
        }
        return null;
    }
}
