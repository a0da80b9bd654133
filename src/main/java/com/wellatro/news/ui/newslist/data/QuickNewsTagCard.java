/*
 * Reads the quick news tag bar from JSON. It takes the common card fields, then turns each entry
 * of "tags" into a KuaixunTagBean.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The tag bar at the top of the quick news channel. */
public class QuickNewsTagCard extends Card {
    private static final long serialVersionUID = 1L;

    public ArrayList<KuaixunTagBean> contentList = new ArrayList<>();

    public static QuickNewsTagCard fromJSON(JSONObject json) {
        QuickNewsTagCard card = new QuickNewsTagCard();
        Card.fromJson(card, json);
        // A null json or a missing "tags" array leaves contentList empty.
        JSONArray tags = json == null ? null : json.optJSONArray("tags");
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                KuaixunTagBean tag = KuaixunTagBean.fromJSON(tags.optJSONObject(i));
                // Entries for which KuaixunTagBean.fromJSON returns null are dropped, so
                // contentList can be shorter than the array.
                if (tag != null) {
                    card.contentList.add(tag);
                }
            }
        }
        return card;
    }

    @Override
    public Card createFrom(JSONObject json) {
        return fromJSON(json);
    }
}
