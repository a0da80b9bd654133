/*
 * Generic wrapper that keeps the whole JSON as a string and the "chameleon_id" template id
 * alongside the base card fields. Only one combination is validated: a "hot_channel_list" card
 * with display type 873 is rejected when its "documents" array is missing or empty.
 */
package com.wellatro.news.ui.newslist.data.chameleon;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChameleonWrapperData extends Card {

    public String originalJsonStr;
    public String templateId;

    public static ChameleonWrapperData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ChameleonWrapperData card = new ChameleonWrapperData();
        Card.fromJson(card, jsonObject);
        card.originalJsonStr = jsonObject.toString();
        card.templateId = jsonObject.optString("chameleon_id");

        if (card.cType.equals("hot_channel_list") && card.displayType == 873) {
            JSONArray jsonArray = jsonObject.optJSONArray("documents");
            if (jsonArray == null || jsonArray.length() <= 0) {
                return null;
            }
        }
        return card;
    }
}
