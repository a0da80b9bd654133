/*
 * Wraps another card as a header card, built only when that card has some header content to show.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;

/**
 * Header card built from the display info of a related card
 */

public class CommonHeaderCard extends Card {

    public Card relatedCard;

    public CommonHeaderCard(Card card, String cType) {
        this.relatedCard = card;
        this.cType = cType;
        // card must be non-null. The id is the related id plus the type, e.g. "42" and "header"
        // give "42header".
        this.id = card.id + cType;
    }

    public static CommonHeaderCard create(Card card, String cType) {
        CardDisplayInfo displayInfo = card.mDisplayInfo;
        // Needs display info with at least one of header name, header title, background image or
        // ad image non-empty; otherwise null.
        if (displayInfo != null && (!TextUtils.isEmpty(displayInfo.headerName)
                || !TextUtils.isEmpty(card.mDisplayInfo.headerTitle)
                || !TextUtils.isEmpty(card.mDisplayInfo.headerBgImage)
                || !TextUtils.isEmpty(card.mDisplayInfo.adImage)
        )) {
            return new CommonHeaderCard(card, cType);
        }
        return null;
    }
}
