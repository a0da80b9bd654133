/*
 * Turns a JSON object's "tags_info" array into a list of named categories with item counts on a
 * fresh MiguMovieCategoryCard; createFrom calls the private parser, which builds a new card
 * instead of filling the receiver.
 */
package com.wellatro.news.ui.migu;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 咪咕影视频道页一级tab卡片
 *
 */
@CardFactory(category = "Core", contentType = "video_category")
public class MiguMovieCategoryCard extends ContentCard {
    public MiguMovieCategoryCard() {
        super();
    }

    public ArrayList<MiGuMovieCategory> categories = new ArrayList<>();

    private Card parentCard(JSONObject jsonObject) {
        // The receiver's own categories list stays untouched; only the returned card holds the
        // parsed entries.
        MiguMovieCategoryCard parentCard = new MiguMovieCategoryCard();
        Card.fromJson(parentCard, jsonObject);
        if (jsonObject == null) {
            return parentCard;
        }
        // Without a "tags_info" array the card keeps an empty categories list; non-object entries
        // are skipped, and a missing "count" becomes 0 through optInt.
        JSONArray jsonArray = jsonObject.optJSONArray("tags_info");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobj = jsonArray.optJSONObject(i);
                if (jobj != null) {
                    MiGuMovieCategory category = new MiGuMovieCategory();
                    category.name = jobj.optString("name");
                    category.count = jobj.optInt("count");
                    parentCard.categories.add(category);
                }
            }
        }
        return parentCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return parentCard(jsonObject);
    }

    public static class MiGuMovieCategory implements Serializable {
        /**
         * 类目名称
         */
        public String name;
        // 类目下的视频数
        public int count;
    }
}
