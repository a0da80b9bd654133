/*
 * Parses an "appcard" into app details and a list of related channels. It carries the same content
 * type and createBy name as AppRecommendCheckCard. Base fields come from Card.fromJson, and then
 * this card's own keys overwrite id. fromJson returns null unless every required field is present
 * and at least one channel was parsed.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CreateByFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CreateByFactory(contentType = "appcard", createBy = "CardFactoryForAppRecommend")
public class AppRecommendCard extends Card {
    private static final long serialVersionUID = 3L;

    // app image
    public String app_image;
    // app name
    public String app_name;
    public String app_description;
    public String type;
    /**
     * -1 serves as the "not set" value that cardIntegralCheck rejects.
     */
    public int appcard_type = -1;
    //install state
    public boolean has_added;
    public String update_quantity;
    // channel list related to this app
    public List<Channel> chnList;

    /**
     * Requires non-empty image, name, summary, id and type, plus displayType and appcard_type both
     * different from -1 and a non-empty channel list. has_added and update_quantity are not
     * checked.
     */
    private static boolean cardIntegralCheck(AppRecommendCard card) {
        if (card == null)
            return false;
        if (TextUtils.isEmpty(card.app_image) || TextUtils.isEmpty(card.app_name)
                || TextUtils.isEmpty(card.app_description) || TextUtils.isEmpty(card.id) || TextUtils.isEmpty(card.type) || card.displayType == -1 || card.appcard_type == -1 || (card.chnList == null || card.chnList.isEmpty())) {
            return false;
        }

        return true;
    }

    @Nullable
    public static AppRecommendCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AppRecommendCard card = new AppRecommendCard();
        Card.fromJson(card, json);

        card.app_image = json.optString("image");
        card.app_name = json.optString("name");
        card.app_description = json.optString("summary");
        // Overwrites the id filled by Card.fromJson. A missing "id" becomes "" and fails the
        // check.
        card.id = json.optString("id");
        card.type = json.optString("type");
        // A missing appcard_type reads as -1, which fails the check.
        card.appcard_type = json.optInt("appcard_type", -1);
        card.has_added = json.optBoolean("has_added");
        card.update_quantity = json.optString("update_quantity");

        // Non-object entries, and entries for which Channel.fromJSON returns null, are skipped.
        // For example, [{valid channel}, 5] gives a list of one. A missing array leaves chnList
        // null, and a list where every entry was skipped is empty; both fail the check.
        JSONArray jsonArray = json.optJSONArray("channels");
        Channel temp;
        JSONObject obj;
        if (jsonArray != null) {
            card.chnList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                obj = jsonArray.optJSONObject(i);
                if (obj != null) {
                    temp = Channel.fromJSON(obj);
                    if (temp != null) {
                        card.chnList.add(temp);
                    }
                }
            }
        }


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
