/*
 * A footer card tied to another card.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

public class CommonFooterCard extends Card{

    public Card relatedCard;

    public CommonFooterCard(Card relatedCard) {
        this.relatedCard = relatedCard;
        this.cType = "fake_common_footer";
        // relatedCard must be non-null. An id of "a1" gives "a1fake_common_footer".
        this.id = relatedCard.id + cType;
    }
}
