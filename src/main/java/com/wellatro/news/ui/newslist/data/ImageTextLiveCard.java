/*
 * Builds an image-and-text live card from a JSON object. The shared content fields come from
 * ContentCard.fromJSON, and then the live status, the online user count and the chat room and
 * anchor flags are read. The id is taken from "docid", and createFrom simply delegates to
 * fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "zhibo_imagetext")
public class ImageTextLiveCard extends VideoLiveCard {

    private static final long serialVersionUID = -7679374224826209538L;

    public int liveStatus;

    public long onlineUsers;

    public boolean hasChatRoom;

    public boolean hasAnchor;

    @Nullable
    public static ImageTextLiveCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ImageTextLiveCard card = new ImageTextLiveCard();
        ContentCard.fromJSON(card, jsonObject);

        card.liveStatus = jsonObject.optInt("status", 0);
        card.onlineUsers = jsonObject.optLong("online_users", 0);
        card.hasChatRoom = jsonObject.optBoolean("has_chatroom", false);
        card.hasAnchor = jsonObject.optBoolean("has_compere", false);

        // This runs after the shared parse, so "docid" replaces any id set earlier, and a missing
        // key gives "" rather than null.
        card.id = jsonObject.optString("docid", "");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
