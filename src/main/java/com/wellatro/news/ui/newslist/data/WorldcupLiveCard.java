/*
 * Parses a "zhibo_sports" live item into a card with live status, viewer count and chat room and
 * host flags. Although it extends VideoLiveCard, fromJson runs ContentCard.fromJSON for the base
 * fields. It then overwrites id with "docid", or with an empty string when that key is absent.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "zhibo_sports")
public class WorldcupLiveCard extends VideoLiveCard {
    private static final long serialVersionUID = 3631982914228093129L;
    public int liveStatus;
    public long onlineUsers;
    public boolean hasChatRoom;
    public boolean hasAnchor;

    @Nullable
    public static WorldcupLiveCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WorldcupLiveCard card = new WorldcupLiveCard();
        ContentCard.fromJSON(card, json);
        card.liveStatus = json.optInt("status", 0);
        // Missing numeric and boolean keys fall back to 0 and false.
        card.onlineUsers = json.optLong("online_users", 0);
        card.hasChatRoom = json.optBoolean("has_chatroom", false);
        card.hasAnchor = json.optBoolean("has_compere", false);
        card.id = json.optString("docid", "");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
