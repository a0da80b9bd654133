/*
 * Parses a market index card that always holds exactly three index entries, along with status
 * text, newsletter links and an optional ranked stock list. fromJSON fills the ContentCard fields
 * first, then the top-level strings, then the first three "indexes" entries, and last
 * "extra.stocksRank". equals compares cards by base equality, status text, the news list and the
 * three items, so it depends on StockIndexItem.equals.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大盘指数
 */
@CardFactory(category = "Core", contentType = "stockindex")
public class StockIdxsCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    /**
     * Always a three-slot array; a successfully parsed card fills every slot.
     */
    public StockIndexItem[] items;
    public String fromId;
    public String updateDesc;
    public String newsSource;
    public String newsLandingPage;
    /**
     * Starts empty and is not filled by fromJSON, so two parsed cards compare equal on this list.
     */
    public List<String> stockNewsList;
    public String[] rankStocks;

    public StockIdxsCard() {
        super();
        items = new StockIndexItem[3];
        stockNewsList = new ArrayList<>();
    }

    /**
     * Returns null for null input, a missing "indexes" array, fewer than three entries, or a
     * first-three entry that is not an object.
     */
    @Nullable
    public static StockIdxsCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        StockIdxsCard stockIdxsCard = new StockIdxsCard();
        ContentCard.fromJSON(stockIdxsCard, jsonObject);

        // The "status" value becomes updateDesc, which equals requires to be non-null on both
        // cards.
        stockIdxsCard.updateDesc = jsonObject.optString("status");
        stockIdxsCard.url = jsonObject.optString("url");
        stockIdxsCard.fromId = jsonObject.optString("fromId");
        stockIdxsCard.newsSource = jsonObject.optString("newsletterUrl");
        stockIdxsCard.newsLandingPage = jsonObject.optString("newsletterLandingPage");

        JSONArray indexes = jsonObject.optJSONArray("indexes");
        if (indexes != null) {
            if (indexes.length() < 3) {
                return null;
            }

            // Entries beyond the third are ignored. For example, an array of five objects fills
            // items[0..2] from the first three only.
            for (int i = 0; i < 3 && i < indexes.length(); i++) {
                JSONObject indexObj = indexes.optJSONObject(i);
                if (indexObj == null) {
                    return null;
                }
                StockIndexItem item = new StockIndexItem();
                item.currentValue = indexObj.optString("currentPrice");
                item.changeRate = indexObj.optString("priceChangeRatio");
                item.changedValue = indexObj.optString("changeAmount");
                item.name = indexObj.optString("name");
                item.fromId = indexObj.optString("from_id");
                item.type = indexObj.optString("type");
                item.stockCode = indexObj.optString("code");
                // The index name decides stockMarket. The first listed name maps to "sh" and the
                // other two map to "sz"; any other name leaves stockMarket null.
                String name = indexObj.optString("name");
                if ("上证指数".equalsIgnoreCase(name)) {
                    item.stockMarket = "sh";
                } else if ("深证成指".equalsIgnoreCase(name)) {
                    item.stockMarket = "sz";
                } else if ("创业板指".equalsIgnoreCase(name)) {
                    item.stockMarket = "sz";
                }
                stockIdxsCard.items[i] = item;
            }

            // Ranked stocks are optional: without "extra" or "stocksRank", rankStocks stays null
            // instead of becoming an empty array.
            JSONObject extra = jsonObject.optJSONObject("extra");
            if (extra != null) {
                JSONArray stocksRank = extra.optJSONArray("stocksRank");
                if (stocksRank != null) {
                    stockIdxsCard.rankStocks = new String[stocksRank.length()];
                    for (int i = 0; i < stocksRank.length(); i++) {
                        stockIdxsCard.rankStocks[i] = stocksRank.optString(i);
                    }
                }
            }
        } else {
            return null;
        }

        return stockIdxsCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    /**
     * Cards are equal only when super.equals holds, both updateDesc values are non-null and equal,
     * the news lists match, and every item pair is equal. A null updateDesc on either side makes
     * the result false.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof StockIdxsCard)) {
            return false;
        }
        if (super.equals(object)) {
            StockIdxsCard stockIdxsCard = (StockIdxsCard) object;
            if (updateDesc == null || stockIdxsCard.updateDesc == null || !updateDesc.equals(stockIdxsCard.updateDesc)) {
                return false;
            }
            if (!stockNewsList.equals(stockIdxsCard.stockNewsList)) {
                return false;
            }
            if (items.length != stockIdxsCard.items.length) {
                return false;
            }
            for (int i = 0; i < items.length; i++) {
                if (!items[i].equals(stockIdxsCard.items[i])) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
