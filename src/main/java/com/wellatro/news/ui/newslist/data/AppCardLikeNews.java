/*
 * Parses an app card shown alongside news for two content types. Base fields come from fromJSON,
 * then the related docid, the app's id, image and name from "group", and a recommend flag from
 * "tags". fromJson returns null for any card that lacks an image, name or docid.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = {"recommend_appcard_add_newslike", "recommend_appcard_view_newslike"})
public class AppCardLikeNews extends ContentCard {


    private static final long serialVersionUID = 3L;
    public String relevant_docId;
    public String app_name;
    public String app_image;
    public String app_id;
    public boolean showAppRecommedFlag;
    private static final String APPRECOMMENDFLAG = "tag_app";


    // Requires a non-empty app_image, app_name and relevant_docId. app_id is not checked here, but
    // fromJson already rejects an empty id when a group is present.
    private static boolean cardIntegralCheck(AppCardLikeNews card) {
        if (card == null) {
            return false;
        }
        if (TextUtils.isEmpty(card.app_image) || TextUtils.isEmpty(card.app_name)
                ||TextUtils.isEmpty(card.relevant_docId)) {
            return false;
        }
        return true;
    }

    @Nullable
    public static AppCardLikeNews fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AppCardLikeNews card = new AppCardLikeNews();
        fromJSON(card, json);

        // Defaults to "", so an absent docid fails the integrity check.
        card.relevant_docId = json.optString("docid", "");

        // A group with an empty id rejects the card at once. With no group, the app fields stay
        // null and the integrity check rejects the card later.
        JSONObject object = json.optJSONObject("group");
        if (object != null) {
            if (TextUtils.isEmpty(object.optString("id"))) {
                return null;
            }
            card.app_id = object.optString("id");
            card.app_image = object.optString("image");
            card.app_name = object.optString("name");
        }

        // The flag is set when any tag equals "tag_app" ignoring case, and the loop stops at the
        // first match. For example, ["news","TAG_APP"] sets it to true, while a missing tags array
        // leaves it false.
        JSONArray labels = json.optJSONArray("tags");
        String label;
        if (labels != null) {
            for (int i = 0; i < labels.length(); i++) {
                label = labels.optString(i);
                if (!TextUtils.isEmpty(label) && APPRECOMMENDFLAG.equalsIgnoreCase(label)) {
                    card.showAppRecommedFlag = true;
                    break;
                }
            }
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
}
