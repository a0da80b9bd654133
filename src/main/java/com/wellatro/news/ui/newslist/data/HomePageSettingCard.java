/*
 * Holds the data for a home page settings card and can only be built through its Builder. The
 * private constructor copies the builder's title, id, group id, tips and card type into the card.
 * The builder keeps its values after build, so each later build makes a new card from whatever was
 * set last.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

public class HomePageSettingCard extends Card {
    public String mTitle;
    public String functionTips;
    public String cardType;

    private HomePageSettingCard(Builder builder) {
        mTitle = builder.mTitle;
        this.id = builder.mId;
        this.groupFromId = builder.mGroupFromId;
        this.functionTips = builder.functionTips;
        // A null or empty card type becomes the literal "cardType".
        this.cardType = TextUtils.isEmpty(builder.cardType) ? "cardType" : builder.cardType;
    }

    public static final class Builder {
        private String mTitle;
        private String mId;
        private String mGroupFromId;
        private String functionTips;
        private String cardType;

        public Builder setMTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMId(String id) {
            this.mId = id;
            return this;
        }

        public Builder setmGroupFromId(String groupFromId) {
            this.mGroupFromId = groupFromId;
            return this;
        }

        public Builder setFunctionTips(String tips) {
            this.functionTips = tips;
            return this;
        }

        public Builder setCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        /**
         * Each call creates a new card from the builder's current values.
         */
        public HomePageSettingCard build() {
            return new HomePageSettingCard(this);
        }
    }

}
