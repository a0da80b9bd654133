/*
 * Parses the olympic_medal card: three rows from medal_data plus optional ad images, styling from
 * cardExtend and a gold total. fromJSON returns null, dropping the whole card, when the input is
 * null or medal_data has fewer than three rows. It also returns null when one of the first three
 * rows fails Item.fromJSON, or has a zero medal sum with a country code other than CHN. url, the
 * ad icon and the ad image array are read before the rows are checked. cardExtend and the gold
 * total are read only after all three rows pass. createFrom delegates to fromJSON.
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

@CardFactory(category = "Core", contentType = "olympic_medal")
public class OlympicTallyCard extends Card {

    private static final long serialVersionUID = -1652597833742374236L;
    /**
     * This code is exempt from the zero-medal rejection in fromJSON. It is not final, so assigning
     * it anywhere changes that check for every later parse.
     */
    public static String CHN = "CHN";

    public Item[] itemList;
    public String adPic, adPicNight, cardCss;
    public boolean isBlank;
    public int cssDtype;
    /**
     * Stays null unless medal_ad_data is present. When it is, there is one entry per element, and
     * optString turns a missing element into an empty string and a non-string value into its text.
     */
    public String[] adItemImage;
    public String adIconImage;
    /**
     * Stays null when gold_medal_total is missing or empty, so readers see null there rather than
     * an empty string.
     */
    public String goldMedalTotal;

    public OlympicTallyCard() {
        itemList = new Item[3];
    }

    @Nullable
    public static OlympicTallyCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("medal_data");
        if (jsonArray == null || jsonArray.length() < 3) {
            return null;
        }

        OlympicTallyCard card = new OlympicTallyCard();
        Card.fromJson(card, jsonObject);
        card.url = jsonObject.optString("url");
        card.adIconImage = jsonObject.optString("ad_image");

        JSONArray adArray = jsonObject.optJSONArray("medal_ad_data");
        if (adArray != null) {
            card.adItemImage = new String[adArray.length()];
            for(int i = 0; i < adArray.length(); i ++) {
                card.adItemImage[i] = adArray.optString(i);
            }
        }

        // The length check above ensures at least three rows, so count is always 3 here, matching
        // the three slots of itemList.
        int count = Math.min(jsonArray.length(), 3);
        for (int i = 0; i < count; ++i) {
            card.itemList[i] = Item.fromJSON(jsonArray.optJSONObject(i));
            if (card.itemList[i] == null) {
                return null;
            }
            // A zero medal sum rejects the card unless the code equals CHN. For example,
            // medal_sum_count 0 with code CHN passes, while the same row with any other code
            // returns null. code comes from optString and trim, so it is never null here.
            if (card.itemList[i].count == 0 && !card.itemList[i].code.equals(CHN)) {
                return null;
            }
        }

        // When cardExtend is absent, the styling fields keep their defaults: null strings, 0 and
        // false.
        JSONObject cardExtend = jsonObject.optJSONObject("cardExtend");
        if (cardExtend != null) {
            card.adPic = cardExtend.optString("adPic");
            card.adPicNight = cardExtend.optString("adPicNight");
            card.cssDtype = cardExtend.optInt("cssDtype");
            card.cardCss = cardExtend.optString("cardCss");
            card.isBlank = cardExtend.optBoolean("isBlank");
        }

        String goldMedalTotal = jsonObject.optString("gold_medal_total");
        if (!TextUtils.isEmpty(goldMedalTotal))
            card.goldMedalTotal = goldMedalTotal;

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        // Since the parse method is static method
        return OlympicTallyCard.fromJSON(jsonObject);
    }

    public static class Item implements Serializable {
        private static final long serialVersionUID = -342727778061687346L;

        /**
         * Leaves code, count and docId at their defaults; fromJSON uses the no-argument
         * constructor instead.
         */
        public Item(int rank, String countryName, String nationFlag, int gold, int silver, int bronze) {
            this.rank = rank;
            this.countryName = countryName;
            this.nationFlag = nationFlag;
            this.gold = gold;
            this.silver = silver;
            this.bronze = bronze;
        }

        public int rank;
        public String countryName, nationFlag;
        public int gold;
        public int silver;
        public int bronze;
        public String code;
        public int count;
        public String docId;

        public Item() {
        }

        @Nullable
        private static Item fromJSON(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            Item item = new Item();
            item.rank = jsonObject.optInt("rank");
            item.code = jsonObject.optString("country_code").trim();
            item.countryName = jsonObject.optString("country_name").trim();
            item.nationFlag = jsonObject.optString("country_flag").trim();
            item.gold = jsonObject.optInt("medal_gold_count");
            item.silver = jsonObject.optInt("medal_silver_count");
            item.bronze = jsonObject.optInt("medal_bronze_count");
            item.count = jsonObject.optInt("medal_sum_count");
            item.docId = jsonObject.optString("docid").trim();
            if (TextUtils.isEmpty(item.countryName) || TextUtils.isEmpty(item.nationFlag)) {
                return null;
            }
            return item;
        }
    }
}
