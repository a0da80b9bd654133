/*
 * Parses several list-style content types into one card holding child cards. fromJSON sets
 * contentArray, cardSubType and an empty contentList, runs the list-card base parse, reads an
 * optional description from "cardDisplayInfo", and then parses the children. parseContentCard tags
 * each child with this list's id. canShowCard applies a minimum size only to government-affairs
 * lists.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core",
        contentType = {"newslist",
                "governAffair_newslist",
                "specialTopic_newslist",
                "guessmore_newslist",
                "ad_special_topic",
                "adChannel_newslist",
                "olympic_newslist",
                "internetFlash_newslist"})
public class NewsListCard extends ComplexListCard<Card> {
    private static final long serialVersionUID = 4L;
    public String description;

    @Nullable
    public static NewsListCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewsListCard newsListCard = new NewsListCard();
        newsListCard.contentArray = jsonObject.optJSONArray("documents");
        newsListCard.cardSubType = jsonObject.optString("cardSubType");
        newsListCard.contentList = new ArrayList<>();
        ComplexListCard.fromJSON(newsListCard, jsonObject);
        JSONObject cardDisplayInfoObj = jsonObject.optJSONObject("cardDisplayInfo");
        if (cardDisplayInfoObj != null) {
            // optString gives "" when the display info has no description; without a display info
            // object the field stays null.
            newsListCard.description = cardDisplayInfoObj.optString("description");
        }
        newsListCard.parseContentCards();
        return newsListCard;
    }

    @Override
    public boolean canShowCard() {
        if (size() < 0) {
            return false;
        }

        // government affairs lists need at least two items
        return cTypeIsNot("governAffair_newslist") || size() >= 2;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return NewsListCard.fromJSON(jsonObject);
    }

    @Override
    public void parseContentCard(Card card, int relatedAnCardIndex) {
        if (card == null) {
            return;
        }
        // Each child records the id of the list it came from in newsListType, unless this list has
        // no id.
        if (!TextUtils.isEmpty(id)) {
            card.newsListType = id;
        }
        contentList.add(card);
    }
}
