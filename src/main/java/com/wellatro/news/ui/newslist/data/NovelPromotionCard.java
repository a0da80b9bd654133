/*
 * Parses an "app_promotion" entry: the shared ContentCard fields plus an optional "app_info"
 * object, copied field by field into a nested serializable AppInfo. AppInfo starts with defaults,
 * so a card without "app_info" still has a usable object.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;

import org.json.JSONObject;

// app 推广卡
@CardFactory(category = "Core", contentType = "app_promotion")
public class NovelPromotionCard extends ContentCard {
    private static final long serialVersionUID = 7213516804477113891L;
    /**
     * Created up front so appInfo is never null, even when the JSON has no "app_info".
     */
    public AppInfo appInfo = new AppInfo();

    @Nullable
    public static NovelPromotionCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NovelPromotionCard card = new NovelPromotionCard();
        ContentCard.fromJSON(card, jsonObject);
        JSONObject app_info = jsonObject.optJSONObject("app_info");
        if (app_info != null) {
            // optString returns "" for a missing key, so once "app_info" exists each absent field
            // is overwritten with "". For example, a missing "clickcount" turns the default "0"
            // into "".
            card.appInfo.fromId = app_info.optString("from_id");
            card.appInfo.authorName = app_info.optString("authorname");
            card.appInfo.bookName = app_info.optString("bookname");
            card.appInfo.cover = app_info.optString("cover");
            card.appInfo.clickcount = app_info.optString("clickcount");
            card.appInfo.uuid = app_info.optString("uuid");
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return NovelPromotionCard.fromJson(jsonObject);
    }

    public static class AppInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String fromId = "";
        public String authorName = "";
        public String bookName = "";
        public String cover = "";
        /**
         * This default survives only when the JSON has no "app_info" object at all.
         */
        public String clickcount = "0";
        public String uuid = "";

    }
}
