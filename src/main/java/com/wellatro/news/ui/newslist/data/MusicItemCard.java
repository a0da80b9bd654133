/*
 * Parses one track of a music list. Page and impression ids are taken from the parent when the
 * track has none, and any track lacking a title, album, image or audio URL is rejected.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicItemCard extends Card {
    private static final long serialVersionUID = 2L;
    public String album;
    public String imageUrl;
    public String musicUrl;

    @Nullable
    public static MusicItemCard fromJSON(String pageId, String impId, JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MusicItemCard card = new MusicItemCard();
        Card.fromJson(card, jsonObject);
        // The parent's pageId only fills an empty value, so ids parsed by Card.fromJson take
        // precedence.
        if (TextUtils.isEmpty(card.pageId)) {
            card.pageId = pageId;
        }
        if (TextUtils.isEmpty(card.impId)) {
            card.impId = impId;
        }
        card.title = jsonObject.optString("title");
        card.album = jsonObject.optString("album");
        JSONArray ja = jsonObject.optJSONArray("images");
        // Only the first entry of "images" is used; an empty or missing array leaves imageUrl
        // null.
        card.imageUrl = ja == null || ja.length() == 0 ? null : ja.optString(0);
        card.musicUrl = jsonObject.optString("url");
        // optString gives "" for missing keys, so any absent field fails this check and drops the
        // track. For example, a track with no "album" returns null.
        if (TextUtils.isEmpty(card.title)
                || TextUtils.isEmpty(card.album)
                || TextUtils.isEmpty(card.imageUrl)
                || TextUtils.isEmpty(card.musicUrl)) {
            return null;
        }
        return card;
    }
}
