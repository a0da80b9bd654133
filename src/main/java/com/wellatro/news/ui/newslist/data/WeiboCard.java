/*
 * Parses a "weibo" feed item into a card with the poster's name, text and images. Card.fromJson
 * fills the base fields first; id, date, url and log_meta are then overwritten from this item's
 * own keys, so the order of these two steps matters.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "weibo")
public class WeiboCard extends Card {
    private static final long serialVersionUID = 1L;

    public String userName;
    public String profileImage;
    public String content;
    public List<String> imageUrls = new ArrayList<>();

    @Nullable
    public static WeiboCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeiboCard card = new WeiboCard();

        Card.fromJson(card, json);

        card.id = json.optString("docid");
        card.userName = json.optString("name");
        card.content = json.optString("text");
        card.date = json.optString("date");
        card.url = json.optString("url");
        card.log_meta = json.optString("meta");

        // The first entry of "images" becomes the profile image and the rest become content
        // images, skipping empty ones: ["a", "b", "", "c"] gives profileImage a and imageUrls [b,
        // c].
        JSONArray images = json.optJSONArray("images");
        if (images != null) {
            final int count = images.length();
            if (count > 0) {
                card.profileImage = images.optString(0);
            }

            for (int i = 1; i < count; i++) {
                String url = images.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    card.imageUrls.add(url);
                }
            }
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
