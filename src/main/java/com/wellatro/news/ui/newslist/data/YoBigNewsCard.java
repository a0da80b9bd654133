/*
 * Parses a feature card: content-card base fields first, then header, content and float-icon image
 * URLs, a title, a jump URL and a source, all read as strings. Only the content image is
 * mandatory; without "image" the parser returns null. createFrom delegates to it.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

@CreateByFactory(contentType = "feature", createBy = "CardFactoryForFunctions")
public class YoBigNewsCard extends ContentCard {

    private static final long serialVersionUID = 1L;

    public String headerImgUrl;
    public String contentImgUrl;
    public String floatIconUrl;
    public String jumpUrl;

    @Nullable
    public static YoBigNewsCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        YoBigNewsCard card = new YoBigNewsCard();
        ContentCard.fromJSON(card, jsonObject);
        card.headerImgUrl = jsonObject.optString("headimg");
        card.contentImgUrl = jsonObject.optString("image");
        card.floatIconUrl = jsonObject.optString("floatIcon");
        // title and source are assigned after ContentCard.fromJSON, so the values read here win
        // over any set by the base parser.
        card.title = jsonObject.optString("title");
        card.jumpUrl = jsonObject.optString("url");
        card.source = jsonObject.optString("source");

        // The other URLs may be empty strings; only "image" decides whether the card exists.
        if (TextUtils.isEmpty(card.contentImgUrl)) {
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return YoBigNewsCard.fromJson(object);
    }
}
