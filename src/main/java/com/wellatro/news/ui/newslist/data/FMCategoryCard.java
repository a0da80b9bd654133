/*
 * Fills a category card in place from a JSON object, assigning a fixed card type; parse returns
 * false only for a null input and then leaves the card unchanged.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class FMCategoryCard extends Card {

    public String subtype;

    public boolean parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.cType = "fake_fm_category_card";
            this.title = jsonObject.optString("name");
            this.subtype = jsonObject.optString("subtype");
            this.image = jsonObject.optString("image");
            return true;
        }
        return false;
    }
}
