/*
 * Parses an individual stock card for either of two content types. It records the name, code,
 * market, landing URL and a layout height. fromJSON fills the base card fields and then these
 * values, while buildTestCard produces a fixed card without any JSON. createFrom is the factory
 * entry point.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = {"individualstock", "individualstock2"})
public class StockMarketCard extends Card {
    private static final long serialVersionUID = 1L;

    public String market;
    public String name;
    public String code;

    // Starts at 0 and takes "height" from JSON as a float, with 0 when the key is absent or not
    // numeric.
    public float height;

    public StockMarketCard() {
        super();
        height = 0;
    }

    // Builds a fixed sample card with name, id and market set; code and url are left null because
    // fromJSON is not involved.
    public static StockMarketCard buildTestCard() {
        StockMarketCard stockMarketCard = new StockMarketCard();
        stockMarketCard.name = "银行";
        stockMarketCard.id = "601939";
        stockMarketCard.market = "hs";
        return stockMarketCard;
    }

    // Returns null only for null input; missing string keys become "".
    @Nullable
    public static StockMarketCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        StockMarketCard stockMarketCard = new StockMarketCard();
        Card.fromJson(stockMarketCard, jsonObject);

        stockMarketCard.name = jsonObject.optString("name");
        // The "code" value is stored in both id and code, so the two are always equal after
        // parsing.
        stockMarketCard.id = jsonObject.optString("code");
        stockMarketCard.code = stockMarketCard.id;
        stockMarketCard.market = jsonObject.optString("market");
        stockMarketCard.url = jsonObject.optString("url");
        stockMarketCard.height = (float) jsonObject.optDouble("height", 0);

        return stockMarketCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
