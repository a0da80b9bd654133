/*
 * Holds one market index or stock quote: current value, change amount, change ratio, name, ids,
 * code and market. equals and hashCode both use the same six fields (name, currentValue,
 * changedValue, changeRate, fromId and type). stockCode, stockMarket and stockType take part in
 * neither.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

import org.json.JSONObject;

public class StockIndexItem implements Serializable {
    private static final long serialVersionUID = 72485042563715685L;
    public String currentValue;
    public String changedValue;
    public String changeRate;
    public String name;
    public String fromId;
    public String type;
    public String stockCode;
    //sz --shenzhen市场 | sh --shanghai市场
    public String stockMarket;
    //个股/指数
    public String stockType = "index";

    /**
     * Reads nothing from the JSON and returns an item with default fields; StockIdxsCard builds
     * its items directly instead.
     */
    public static StockIndexItem fromJSON(JSONObject jsonObject) {
        StockIndexItem item = new StockIndexItem();

        return item;
    }

    /**
     * Every compared field must be non-null and equal on both sides, so an item with any of the
     * six fields null is unequal to every item, including itself.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof StockIndexItem)) {
            return false;
        }
        StockIndexItem item = (StockIndexItem) object;
        if (name != null && item.name != null && name.equals(item.name)) {
            if (currentValue != null && item.currentValue != null && currentValue.equals(item.currentValue)) {
                if (changedValue != null && item.changedValue != null && changedValue.equals(item.changedValue)) {
                    if (changeRate != null && item.changeRate != null && changeRate.equals(item.changeRate)) {
                        if (fromId != null && item.fromId != null && fromId.equals(item.fromId)) {
                            if (type != null && item.type != null && type.equals(item.type)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Folds the six fields with the 31 multiplier, treating null as 0. For example, name "a" (hash
     * 97) with the rest null gives 97 * 31^5 = 2777027647, which wraps in int arithmetic to
     * -1517939649.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (currentValue != null ? currentValue.hashCode() : 0);
        result = 31 * result + (changedValue != null ? changedValue.hashCode() : 0);
        result = 31 * result + (changeRate != null ? changeRate.hashCode() : 0);
        result = 31 * result + (fromId != null ? fromId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
