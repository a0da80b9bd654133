/*
 * Turns an "insight" card's JSON into an InsightCard. ComplexListCard.fromJSON reads the shared
 * list fields, parseInsightInfo reads the insight_* theme fields, and the "documents" array is
 * handed to parseContentCards. Children that reach parseContentCard are kept only if they are
 * ContentCard instances, and each kept one goes into both subList and contentList. fromJson
 * returns null when no ContentCard child was kept, or when display type 1012 lacks a theme id,
 * category or theme name. Otherwise the card copies transInfo from its first child.
 */
package com.wellatro.news.ui.newslist.Insight;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core",
        contentType = {"insight"})
public class InsightCard extends ComplexListCard<ContentCard> {

    // Values stored in themeSubscribed; INSIGHT_UNSUB is also the default when the JSON key is
    // absent.
    public static final int INSIGHT_SUB = 1;
    public static final int INSIGHT_UNSUB = 0;
    public static final int MAX_SUB_SIZE = 3;
    private static final long serialVersionUID = -5476362487397039704L;
    private ArrayList<ContentCard> subList = new ArrayList();
    public String category = "";
    public String theme = "";
    public int themeId = 0;
    public String themeDesc = "";
    public String url = "";
    public boolean insightChannelLink = false;
    public int themeSubscribed;
    public String themebgColor;
    public String themeCategoryTagImage = "";

    public InsightCard() {

    }

    @Nullable
    public static InsightCard fromJson(JSONObject json) {
        InsightCard card = new InsightCard();
        ComplexListCard.fromJSON(card, json);
        parseInsightInfo(card, json);
        JSONArray contentArray = json.optJSONArray("documents");
        if (contentArray != null) {
            card.contentArray = contentArray;
            card.parseContentCards();
        }
        // Only parseContentCard fills subList, so it is empty when "documents" is missing or none
        // of its entries became a ContentCard, and the card is dropped.
        if (card.subList.isEmpty()) {
            return null;
        }

        // For display type 1012 the theme fields are required: themeId 0 (also what optInt gives
        // for a missing key), an empty category or an empty theme all reject the card.
        if (card.displayType == 1012) {
            if (card.themeId == 0 || TextUtils.isEmpty((CharSequence) card.category) || TextUtils.isEmpty((CharSequence) card.theme)) {
                return null;
            }
        }
        // Index 0 exists here because an empty subList already returned null above.
        card.transInfo = card.subList.get(0).transInfo;
        return card;
    }

    // Missing keys fall back to optString's empty string, optInt's 0, INSIGHT_UNSUB for the
    // subscription flag, a fixed light color for the background and false for the channel link.
    private static void parseInsightInfo(InsightCard card, JSONObject json) {
        if (json == null) {
            return;
        }
        card.category = json.optString("insight_category");
        card.theme = json.optString("insight_theme");
        card.themeId = json.optInt("insight_theme_id");
        card.url = json.optString("url");
        card.themeSubscribed = json.optInt("insight_theme_subscribed", INSIGHT_UNSUB);
        card.themebgColor = json.optString("insight_theme_color", "#DFECF9");
        card.insightChannelLink = json.optBoolean("insight_channel_link", false);
        card.themeCategoryTagImage = json.optString("insight_category_tag_image", "");
    }

    @Override
    public Card createFrom(@NonNull JSONObject obj) {
        return fromJson(obj);
    }

    // Returns the card's own list, so callers that change it change the card.
    public ArrayList<ContentCard> getAllCard() {
        return this.contentList;
    }

    public ArrayList<ContentCard> getSubChannelList() {
        return this.subList;
    }

    // Children are appended in the order they arrive; index is ignored, and any non-ContentCard
    // child is dropped without error.
    @Override
    public void parseContentCard(Card contentCard, int index) {
        if (contentCard instanceof ContentCard) {
            this.subList.add((ContentCard) contentCard);
            this.contentList.add((ContentCard) contentCard);
        }
    }

    @Override
    public boolean canShowCard() {
        return true;
    }
}
