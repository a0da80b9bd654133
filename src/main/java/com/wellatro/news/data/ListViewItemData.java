package com.wellatro.news.data;

import com.wellatro.news.data.card.Card;

/** One row of the older news list views: the card and how the row shows it. */
public class ListViewItemData {

    /** The row layouts; ad layouts carry the ad template id they show. */
    public enum DISPLAY_CARD {
        VIDEO_LIVE_LARGE(-1),
        AD_TP_10(10);

        public final int adTemplateId;

        DISPLAY_CARD(int adTemplateId) {
            this.adTemplateId = adTemplateId;
        }
    }

    public final DISPLAY_CARD displayCard;
    public final Card card;
    // The same card under the name some views read it by.
    public final Card c;
    // The object the row's view binds; the card itself unless a view is given something else.
    public Object presenter;
    public String cardType;
    // Hides the divider under the row.
    public boolean e;
    public boolean hideDivider;
    public boolean defaultDirection;
    public boolean isLast;

    public ListViewItemData(DISPLAY_CARD displayCard, Card card) {
        this.displayCard = displayCard;
        this.card = card;
        this.c = card;
        this.presenter = card;
        this.cardType = card == null ? null : card.cType;
    }
}
