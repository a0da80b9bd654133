/*
 * Builds the olympic_header_contents card, which holds child cards parsed from its items array
 * plus styling and a bottom flag. fromJSON keeps the raw items array on the card and creates
 * contentList before parseContentCards runs. The override of parseContentCard appends each card it
 * is given to that list without filtering. canShowCard lets an empty card show only with
 * displayType 1019 and a non-empty cardUrl.
 */
package com.wellatro.news.ui.newslist.data.olympic;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "olympic_header_contents")
public class OlympicTopicCard extends ComplexListCard<Card> {

    private static final long serialVersionUID = 5527506513720727094L;

    public boolean showBottom;
    public String cardUrl;
    public String cardType;

    @Nullable
    public static OlympicTopicCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        OlympicTopicCard card = new OlympicTopicCard();
        // Null when items is missing or is not an array.
        card.contentArray = jsonObject.optJSONArray("items");
        Card.fromJson(card, jsonObject);

        card.contentList = new ArrayList<>();
        card.parseContentCards();

        JSONObject cardExtend = jsonObject.optJSONObject("cardExtend");
        if (cardExtend != null) {
            // This is the inherited cardExtend field, not the local JSON object of the same name,
            // and it must be non-null before these setters run.
            card.cardExtend.setAdPic(cardExtend.optString("adPic"));
            card.cardExtend.setAdPicNight(cardExtend.optString("adPicNight"));
            card.cardExtend.setCssDtype(cardExtend.optInt("cssDtype"));
            card.cardExtend.setCardCss(cardExtend.optString("cardCss"));
            card.cardExtend.setBlank(cardExtend.optBoolean("isBlank"));
        }

        // Only an end_flag of exactly 1 shows the bottom; a missing key reads as 0.
        card.showBottom = jsonObject.optInt("end_flag") == 1;
        card.cardUrl = jsonObject.optString("card_url");
        card.cardType = jsonObject.optString("card_type");

        return card;
    }

    @Override
    public boolean canShowCard() {
        // For example, an empty card with displayType 1019 and a non-empty cardUrl still shows.
        // With any other displayType, the card needs size() above 0.
        return (displayType == 1019 && !TextUtils.isEmpty(cardUrl))
                || size() > 0;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        // Since the parse method is static method
        return OlympicTopicCard.fromJSON(jsonObject);
    }

    @Override
    public void parseContentCard(Card card, int displayType) {
        contentList.add(card);
    }

    @Override
    public boolean canScroll() {
        // Fixed values: this card never scrolls and draws neither a wide nor a narrow divider
        // against the previous card.
        return false;
    }

    @Override
    public boolean needWideDividerBetweenPreviousCard(Card previousCard) {
        return false;
    }

    @Override
    public boolean needNarrowDivider(Card previousCard) {
        return false;
    }

}
