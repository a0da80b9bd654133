/*
 * Builds one app item from its JSON plus fallback ids supplied by the parent list card. It
 * requires a parseable channel and six non-empty display fields; if any requirement is missing,
 * fromJSON returns null and the parent drops the item.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedAppsInHorizontalItemCard extends Card {
    private static final long serialVersionUID = 1L;

    public String backgroundImage;
    public String appId;
    public String appName;
    public String appIconImage;
    public String appDescription;
    public String docIdInChannel;
    public String appStatus;
    public Channel channel;

    @Nullable
    public static RecommendedAppsInHorizontalItemCard fromJSON(String appId, String pageId, String impId, JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RecommendedAppsInHorizontalItemCard card = new RecommendedAppsInHorizontalItemCard();

        Card.fromJson(card, jsonObject);

        // pageId, impId and appId fall back to the caller's values only when the base parse left
        // them empty.
        if (TextUtils.isEmpty(card.pageId)) {
            card.pageId = pageId;
        }

        if (TextUtils.isEmpty(card.impId)) {
            card.impId = impId;
        }

        if (TextUtils.isEmpty(card.appId)) {
            card.appId = appId;
        }

        card.appStatus = jsonObject.optString("update_quantity");

        JSONObject channelJson = null;
        // A missing or non-object "channel" returns null at once, and so does a channel that
        // Channel.fromJSON rejects.
        try {
            channelJson = jsonObject.getJSONObject("channel");
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
        Channel channel = Channel.fromJSON(channelJson);
        card.channel = channel;
        if (channel == null) {
            return null;
        }
        // The background image comes from the channel, not from the item JSON.
        card.backgroundImage = channel.image;
        card.appName = jsonObject.optString("name");
        card.appIconImage = jsonObject.optString("image");
        card.appDescription = jsonObject.optString("description");
        card.docIdInChannel = null;
        // Only the first related_doc entry's docid is used. Any JSON error here is swallowed and
        // leaves docIdInChannel null, and the final check does not include that field.
        try {
            JSONArray docArray = channelJson.getJSONArray("related_doc");
            if (docArray != null && docArray.length() >= 1) {
                card.docIdInChannel = docArray.getJSONObject(0).getString("docid");
            }
        } catch (JSONException e) {
        }

        // All six fields must be non-empty; for example, an app with no "update_quantity" gets an
        // empty appStatus and is rejected.
        if (TextUtils.isEmpty(card.backgroundImage) || TextUtils.isEmpty(card.appName)
                || TextUtils.isEmpty(card.appIconImage) || TextUtils.isEmpty(card.appStatus)
                || TextUtils.isEmpty(card.appDescription) || TextUtils.isEmpty(card.appId)) {
            return null;
        }
        return card;
    }
}
