/*
 * Parses one item of a column list and accepts only the "audio" and "ec_audio" card types, each
 * with its own set of required fields. Any other type, or a missing required field, gives null.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class ColumnItemCard extends Card {
    private static final long serialVersionUID = 1L;

    public String briefInfo;
    public String audioSrc;
    public String globalId;
    public String price;
    public int score;
    public String mSource;
    public String url;

    @Nullable
    public static ColumnItemCard fromJSON(String pageId, String impId, JSONObject object) {
        if (object == null) {
            return null;
        }
        ColumnItemCard card = new ColumnItemCard();

        fromJson(card, object);
        // Missing page and impression ids are inherited from the values passed in, so children
        // take the parent's ids unless their own JSON sets them.
        if (TextUtils.isEmpty(card.pageId)) {
            card.pageId = pageId;
        }

        if (TextUtils.isEmpty(card.impId)) {
            card.impId = impId;
        }

        if (TextUtils.equals(card.cType, "audio")) {
            card.id = object.optString("docid");
            card.image = object.optString("image");
            card.title = object.optString("title");
            card.mSource = object.optString("source");
            if (TextUtils.isEmpty(card.title) || TextUtils.isEmpty(card.mSource)
                    || TextUtils.isEmpty(card.image) || TextUtils.isEmpty(card.id)) {
                return null;
            }
            return card;
        } else if (TextUtils.equals(card.cType, "ec_audio")) {
            card.id = object.optString("docid");
            card.image = object.optString("image");
            card.title = object.optString("title");
            card.briefInfo = object.optString("summary");
            card.score = object.optInt("a_score");
            // optDouble yields NaN when "price" is missing or not a number, which is handled
            // below.
            double price = object.optDouble("price");
            card.globalId = object.optString("ec_3rd_id");
            card.audioSrc = object.optString("audio_src");
            card.mSource = object.optString("source");
            card.url = object.optString("url");
            // extend price format : double-->string. Negative indicates abnormality.
            if (Double.isNaN(price) || price < 0) {
                card.price = "";
            } else {
                card.price = price + "元";
            }

            // Unlike plain audio, ec_audio also needs audioSrc, globalId, the summary and the
            // price; source and url are optional.
            if (TextUtils.isEmpty(card.id) || TextUtils.isEmpty(card.audioSrc) || TextUtils.isEmpty(card.globalId)
                    || TextUtils.isEmpty(card.title) || TextUtils.isEmpty(card.briefInfo)
                    || TextUtils.isEmpty(card.image) || TextUtils.isEmpty(card.price)) {
                return null;
            }
            return card;
        }
        return null;
    }
}
