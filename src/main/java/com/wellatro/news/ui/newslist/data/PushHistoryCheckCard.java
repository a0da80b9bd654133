package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/** Asks the user, on top of the push history, to turn notifications back on. */
public class PushHistoryCheckCard extends Card {
    private static final long serialVersionUID = 1L;

    public static class Builder {
        private String cardType;

        public Builder setCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public PushHistoryCheckCard build() {
            PushHistoryCheckCard card = new PushHistoryCheckCard();
            card.cType = cardType;
            card.id = cardType;
            return card;
        }
    }
}
