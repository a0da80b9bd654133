/*
 * Parses a "zhibo_video" live entry: the shared ContentCard fields, then live status, online user
 * count and the chat-room and anchor flags, each 0 or false when missing. It extends VideoLiveCard
 * but calls ContentCard.fromJSON directly.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "zhibo_video")
public class NewsLiveCard extends VideoLiveCard {
    private static final long serialVersionUID = 4012173710830726016L;

    public int liveStatus;
    public long onlineUsers;
    public boolean hasChatRoom;
    public boolean hasAnchor;

    @Nullable
    public static NewsLiveCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewsLiveCard card = new NewsLiveCard();
        ContentCard.fromJSON(card, jsonObject);
        card.liveStatus = jsonObject.optInt("status", 0);
        card.onlineUsers = jsonObject.optLong("online_users", 0);
        card.hasChatRoom = jsonObject.optBoolean("has_chatroom", false);
        // The "has_compere" key feeds hasAnchor.
        card.hasAnchor = jsonObject.optBoolean("has_compere", false);
        // Runs after the base parse, so "docid" replaces any id set there; a missing key gives "".
        card.id = jsonObject.optString("docid", "");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return NewsLiveCard.fromJson(jsonObject);
    }
}
