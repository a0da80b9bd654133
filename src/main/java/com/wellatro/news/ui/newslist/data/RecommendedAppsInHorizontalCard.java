/*
 * Parses an app-list card whose "groups" object maps app ids to app JSON. Each entry becomes an
 * item card tagged with this card's pageId and impId. Entries that fail to parse are dropped, and
 * canShowCard needs both a title and at least one item.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonHelper;

@CardFactory(category = "Core", contentType = "applist")
public class RecommendedAppsInHorizontalCard extends ComplexListCard<RecommendedAppsInHorizontalItemCard> {
    private static final long serialVersionUID = 1L;

    public String title;
    private transient JSONObject groupJson;

    @Nullable
    public static RecommendedAppsInHorizontalCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        RecommendedAppsInHorizontalCard card = new RecommendedAppsInHorizontalCard();
        Card.fromJson(card, jsonObject);

        card.title = JsonHelper.getString(jsonObject, "title");

        card.contentList = new ArrayList<>();

        // getJSONObject throws when "groups" is missing or not an object; the outer catch then
        // leaves contentList empty, so canShowCard returns false.
        try {
            JSONObject appsJson = jsonObject.getJSONObject("groups");
            if (appsJson != null) {
                Iterator<String> keyIt = appsJson.keys();
                while (keyIt.hasNext()) {
                    String appId = keyIt.next();
                    RecommendedAppsInHorizontalItemCard appCard = null;
                    // The inner catch stops one malformed group from ending the loop. The item
                    // parser returns null for incomplete entries, and those are skipped.
                    try {
                        JSONObject singleApp = appsJson.getJSONObject(appId);
                        // The group key is the fallback app id, and pageId and impId come from the
                        // base fields that Card.fromJson filled above, so that call must come
                        // first.
                        appCard = RecommendedAppsInHorizontalItemCard.fromJSON(appId, card.pageId, card.impId, singleApp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (appCard != null) {
                        card.contentList.add(appCard);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canShowCard() {
        // For example, two parsed apps with an empty title still hide the card.
        if (size() < 1) {
            return false;
        }

        if (TextUtils.isEmpty(title)) {
            return false;
        }

        return true;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    @Override
    public void parseContentCard(Card card, int pos) {
    }
}
