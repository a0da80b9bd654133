/*
 * Parses a medal-ranking card from a feed JSON object, returning null rather than a partial card
 * whenever a required piece is missing. fromJSON checks the "countries" array first, fills the
 * shared Card fields, reads the image and landing URLs, then converts exactly the first three
 * country objects into Items; createFrom lets any instance act as the factory for this parse.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class OlympicGoldCard extends Card{
    public static final long serialVersionUID = -5681985123060927971L;
    public String adImageUrl;
    public String headerImageUrl;
    public Item item;
    public String mLandingUrl;
    /**
     * Always three slots; fromJSON fills each one or rejects the card, so a returned card has no
     * null entries.
     */
    public Item[] itemList = new Item[3];



    public static OlympicGoldCard fromJSON(JSONObject doc) {
        JSONArray countryArray = doc.optJSONArray("countries");
        // Fewer than three countries rejects the card; entries past the third are never read.
        if (countryArray == null || countryArray.length() < 3) {
            return null;
        }

        OlympicGoldCard card = new OlympicGoldCard();
        fromJson(card, doc);

        card.adImageUrl = doc.optString("adImage").trim();
        card.headerImageUrl = doc.optString("headerImage").trim();
        card.mLandingUrl = doc.optString("landingUrl").trim();
        // The ad image may be empty, but header image and landing URL are required; optString
        // gives "" for absent keys, so trim always has a string.
        if (TextUtils.isEmpty(card.headerImageUrl) || TextUtils.isEmpty(card.mLandingUrl)) {
            return null;
        }
        for (int i = 0; i<card.itemList.length; i++) {
            card.itemList[i] = Item.fromJSON(countryArray.optJSONObject(i));
            if (card.itemList[i] == null) {
                return null;
            }
        }
        return card;
    }

    @Override
    public Card createFrom(JSONObject doc) {
        return fromJSON(doc);
    }

    public static class Item implements Serializable {
        public static final long serialVersionUID = -3024996865508306808L;

        public Item() {
        }

        public Item(String nationFlagUrl, int gold) {
            this.nationFlagUrl = nationFlagUrl;
            this.gold = gold;
        }

        public String nationFlagUrl;
        public int gold;

        public static Item fromJSON(JSONObject doc) {
            if (doc == null) {
                return null;
            }
            Item item = new Item();
            item.nationFlagUrl = doc.optString("nationFlag").trim();
            item.gold = doc.optInt("gold");
            // A missing gold count silently becomes 0 through optInt, but a blank flag URL rejects
            // this item and therefore the whole card.
            if (TextUtils.isEmpty(item.nationFlagUrl)) {
                return null;
            }

            return item;
        }
    }
}
