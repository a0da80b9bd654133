/*
 * Parses a daily-push card from base fields, a source channel id, a header type, a theme header
 * mapped by Gson into DailyThemeInfoBean, and a list of items from "content_list". A missing
 * header or an absent or empty content list yields null. Each item becomes a DailyPagerItemCard
 * holding a title, an action name and its parameter object. createFrom delegates here, and
 * canScroll reports false.
 */
package com.wellatro.news.ui.newslist.data.daily;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CardFactory(contentType = "daily_push", category = "Core")
public class DailyPaperCard extends ContentCard {
    public DailyThemeInfoBean dailyThemeInfo;
    public ArrayList<ContentCard> contentList = new ArrayList<>();
    /**
     * Defaults to 1001 and is overwritten by "dtype" when present.
     */
    public int headType = 1001;

    @Nullable
    public static DailyPaperCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        DailyPaperCard card = new DailyPaperCard();

        Card.fromJson(card, jsonObject);

        card.channelFromId = jsonObject.optString("fromid");
        // Keeps the default of 1001 when "dtype" is missing.
        card.headType = jsonObject.optInt("dtype", card.headType);

        JSONObject headerJsonObject = jsonObject.optJSONObject("header");
        if (headerJsonObject == null) return null;
        // The header object is turned back into a string so Gson can bind it into the bean type
        // given by the TypeToken.
        card.dailyThemeInfo = new Gson().fromJson(headerJsonObject.toString(), new TypeToken<DailyThemeInfoBean>() {
        }.getType());

        JSONArray contentJsonObject = jsonObject.optJSONArray("content_list");
        if (contentJsonObject == null || contentJsonObject.length() == 0) return null;
        // getJSONObject throws for a non-object element, and catching it per element skips only
        // that one, so 3 entries with 1 bad one give 2 items. If every element fails, the card is
        // still returned with an empty list.
        for (int i = 0, length = contentJsonObject.length(); i < length; i++) {
            try {
                JSONObject dailyChannelJsonObject = contentJsonObject.getJSONObject(i);
                card.contentList.add(new DailyPagerItemCard(
                        dailyChannelJsonObject.optString("title"),
                        dailyChannelJsonObject.optString("action"),
                        dailyChannelJsonObject.optJSONObject("actionParams")
                ));
            } catch (JSONException e) {
                //donothing
            }
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return DailyPaperCard.fromJson(object);
    }

    @Override
    public boolean canScroll() {
        return false;
    }


    /**
     * Item whose title, action name and raw parameter object come straight from the constructor;
     * it parses nothing itself.
     */
    public static class DailyPagerItemCard extends ContentCard {
        public String action;
        public JSONObject actionParams;

        public DailyPagerItemCard(String title, String action, JSONObject actionParams) {
            this.title = title;
            this.action = action;
            this.actionParams = actionParams;
        }
    }
}
