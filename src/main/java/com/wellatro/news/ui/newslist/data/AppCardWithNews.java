/*
 * Parses an app card paired with a related news document. Base fields come from fromJSON, then
 * has_added, the docid, and the app's image, name, description and id from "group". Cards missing
 * any of image, name, description or docid are dropped by returning null. getNews wraps the
 * related document id in a minimal News.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "appcard_with_news")
public class AppCardWithNews extends ContentCard {

    private static final long serialVersionUID = 3L;
    public String app_description;
    public String relevant_docId;
    public boolean has_added;
    public String app_name;
    public String app_image;
    public String app_id;

    /**
     * Requires a non-empty app_image, app_name, app_description and relevant_docId. app_id may be
     * empty.
     */
    private static boolean cardIntegralCheck(AppCardWithNews card) {
        if (card == null)
            return false;
        if (TextUtils.isEmpty(card.app_image) || TextUtils.isEmpty(card.app_name)
                || TextUtils.isEmpty(card.app_description) || TextUtils.isEmpty(card.relevant_docId)) {
            return false;
        }

        return true;
    }

    @Nullable
    public static AppCardWithNews fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AppCardWithNews card = new AppCardWithNews();
        fromJSON(card, json);

        card.has_added = json.optBoolean("has_added");
        card.relevant_docId = json.optString("docid", "");

        // app_description is read from the "bookcount" key. With no group, all four app fields
        // stay null and the integrity check rejects the card.
        JSONObject object = json.optJSONObject("group");
        if (object != null) {
            card.app_image = object.optString("image");
            card.app_name = object.optString("name");
            card.app_description = object.optString("bookcount");
            card.app_id = object.optString("id");
        }

        // append intergral checking
        if (!cardIntegralCheck(card)) {
            return null;
        }

        return card;
    }


    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    /**
     * A new News carries only this card's relevant_docId as its id, together with this card's
     * log_meta and impId. Every other News field keeps its default value.
     */
    public News getNews() {
        News news = new News();
        news.id = relevant_docId;
        news.log_meta = log_meta;
        news.impId = impId;
        return news;
    }
}
