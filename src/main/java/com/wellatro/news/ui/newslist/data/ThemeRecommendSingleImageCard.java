/*
 * Parses a "discover_list" card that shows one theme with a cover image and a document count, on
 * top of the shared Card fields.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "discover_list")
public class ThemeRecommendSingleImageCard extends Card {

    private static final long serialVersionUID = 2485172756513817916L;
    public String albumCover;
    public int docCnt;

    @Nullable
    public static ThemeRecommendSingleImageCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ThemeRecommendSingleImageCard card = new ThemeRecommendSingleImageCard();
        // Card.fromJson runs first, so any title it sets is then replaced by subTitle; missing
        // keys fall back to an empty string or zero.
        Card.fromJson(card, json);

        // 专题名称
        card.title = json.optString("subTitle", "");
        // 封面图
        card.albumCover = json.optString("albumCover", "");
        card.docCnt = json.optInt("docCnt", 0);
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }
}
