/*
 * Builds the olympic_gold card from a JSON object and drops the whole card when any required part
 * is missing. fromJSON first checks that the countries array has at least three entries. It then
 * fills the shared Card fields and requires a non-empty header image and landing URL. Last, it
 * parses the first three countries into itemList through Item.fromJSON. createFrom only delegates,
 * so any failed check comes back as a null card.
 */
package com.wellatro.news.ui.newslist.data.olympic;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "olympic_gold")
public class OlympicGoldCard extends Card {

    private static final long serialVersionUID = -5681985123060927971L;

    /**
     * The constructor fixes this at three slots, and fromJSON fills all three or returns null, so
     * a returned card never holds a null slot.
     */
    public Item[] itemList;
    public String adImageUrl;
    public String headerImageUrl;
    public String mLandingUrl;
    public Item item;

    public OlympicGoldCard() {
        itemList = new Item[3];
    }

    public static OlympicGoldCard fromJSON(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("countries");
        // Fewer than three countries cannot fill the three slots, so the card is rejected before
        // any parsing is done.
        if (jsonArray == null || jsonArray.length() < 3) {
            return null;
        }
        OlympicGoldCard card = new OlympicGoldCard();
        Card.fromJson(card, jsonObject);
        // optString gives an empty string for a missing key, and trim strips whitespace, so a
        // value of only spaces counts as missing in the check below.
        card.adImageUrl = jsonObject.optString("adImage").trim();
        card.headerImageUrl = jsonObject.optString("headerImage").trim();
        card.mLandingUrl = jsonObject.optString("landingUrl").trim();
        if (TextUtils.isEmpty(card.headerImageUrl) || TextUtils.isEmpty(card.mLandingUrl)) {
            return null;
        }

        // The loop stops at the slot count, so a five-entry array parses only indexes 0 to 2.
        for (int i = 0; i < jsonArray.length() && i < card.itemList.length; ++i) {
            card.itemList[i] = Item.fromJSON(jsonArray.optJSONObject(i));
            if (card.itemList[i] == null) {
                return null;
            }
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        // Since the parse method is static method
        return OlympicGoldCard.fromJSON(jsonObject);
    }

    public static class Item implements Serializable {
        private static final long serialVersionUID = -3024996865508306808L;

        public Item(String nationFlagUrl, int gold) {
            this.nationFlagUrl = nationFlagUrl;
            this.gold = gold;
        }

        public String nationFlagUrl;
        public int gold;

        public Item() {
        }

        @Nullable
        public static Item fromJSON(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            Item item = new Item();
            item.nationFlagUrl = jsonObject.optString("nationFlag").trim();
            item.gold = jsonObject.optInt("gold");
            if (TextUtils.isEmpty(item.nationFlagUrl)) {
                return null;
            }
            return item;
        }
    }
}
