/*
 * Parses a promotion card from feed JSON: base card fields first, then a title from "title" and
 * two image URLs from the nested "extra" object. The card is rejected by returning null when
 * "extra" is missing or either image URL is empty. createFrom simply delegates to the static
 * parser.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "yidianhao_promotion")
public class WellaTroHaoPromotionCard extends Card {
    private static final long serialVersionUID = 2L;
    public String mPromotionTitle = "";
    public String titleImageUrl;
    public String bgUrl;

    @Nullable
    public static WellaTroHaoPromotionCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        WellaTroHaoPromotionCard card = new WellaTroHaoPromotionCard();
        Card.fromJson(card, jsonObject);
        // optString yields "" rather than null when "title" is absent, so the title field stays
        // non-null.
        card.mPromotionTitle = jsonObject.optString("title");
        JSONObject extraData = jsonObject.optJSONObject("extra");
        if (extraData == null) {
            return null;
        }
        card.bgUrl = extraData.optString("bkImgUrl");
        card.titleImageUrl = extraData.optString("titleImgUrl");
        // Both images are required, so a missing "bkImgUrl" or "titleImgUrl" reads as "" and drops
        // the whole card.
        if (TextUtils.isEmpty(card.titleImageUrl) || TextUtils.isEmpty(card.bgUrl)) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return WellaTroHaoPromotionCard.fromJson(object);
    }
}
