/*
 * Parses a medal-tally card from a feed JSON object, returning null rather than a partial card
 * whenever a required piece is missing. fromJSON checks for a non-null document and a "countries"
 * array of at least three entries, fills the shared Card fields, reads the header, header
 * background, ad and landing URLs, then converts the first three country objects into Items.
 * createFrom lets any instance serve as the factory, and each Item carries rank, name, flag and
 * the three medal counts.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class OlympicTallyCard extends  Card{
    public static final long serialVersionUID = -1652597833742374236L;
    public String adImageUrl;
    public String headerImageUrl;
    public String headerBgImageUrl;
    public String mLandingUrl;
    /**
     * Always three slots; a returned card has every slot filled, since any null Item aborts the
     * parse.
     */
    public Item[] itemList = new Item[3];

    public static OlympicTallyCard fromJSON(JSONObject doc) {
        if (doc == null) {
            return null;
        }
        JSONArray countryArray = doc.optJSONArray("countries");
        // With four or more countries only indices 0 to 2 are read; with two the card is dropped
        // before any field is set.
        if (countryArray == null || countryArray.length() < 3) {
            return null;
        }

        OlympicTallyCard card = new OlympicTallyCard();
        fromJson(card, doc);

        card.adImageUrl = doc.optString("adImage").trim();
        card.headerImageUrl = doc.optString("headerImage").trim();
        card.headerBgImageUrl = doc.optString("headerBgImage").trim();
        card.mLandingUrl = doc.optString("landingUrl").trim();
        // Only the ad image may be blank; the other three URLs must be non-empty after trimming,
        // and optString turns absent keys into "".
        if (TextUtils.isEmpty(card.headerImageUrl) || TextUtils.isEmpty(card.headerBgImageUrl) || TextUtils.isEmpty(card.mLandingUrl)) {
            return null;
        }
        for (int i = 0; i<card.itemList.length; i++) {
            // A single malformed country entry discards the whole card rather than leaving a gap
            // in the tally.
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
        public static final long serialVersionUID = -342727778061687346L;

        public Item() {
        }

        public Item(int rank, String countryName, String nationFlag, int gold, int silver, int bronze) {
            this.rank = rank;
            this.countryName = countryName;
            this.nationFlag = nationFlag;
            this.gold = gold;
            this.silver = silver;
            this.bronze = bronze;
        }

        public int rank;//排名。
        public String countryName;//国家名字。
        public String nationFlag;//国旗。
        public int gold;
        public int silver;
        public int bronze;

        public static Item fromJSON(JSONObject doc) {
            if (doc == null) {
                return null;
            }
            Item item = new Item();
            item.rank = doc.optInt("rank");
            item.countryName = doc.optString("countryName").trim();
            item.nationFlag = doc.optString("nationFlag").trim();
            item.gold = doc.optInt("gold");
            item.silver = doc.optInt("silver");
            item.bronze = doc.optInt("bronze");
            // Rank and medal counts fall back to 0 when absent or non-numeric, so only the name
            // and flag decide whether the entry is usable.
            if (TextUtils.isEmpty(item.countryName) || TextUtils.isEmpty(item.nationFlag)) {
                return null;
            }

            return item;
        }
    }
}
