/*
 * Copies one stock's fields from JSON; rate, ratio and market value are read-only after parsing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The latest quote of one stock: status (2 or 107 when halted), price, change rate and ratio, and
 * market value.
 */
public class QuoteEntry {
    public String code;
    public int market;
    public int status;
    public double value;
    private double rate;
    private double ratio;
    private double marketValue;

    /**
     * Missing keys give defaults: an empty code and 0 for numbers. A null json would throw, which
     * is why QuoteData passes an empty object instead.
     */
    public static QuoteEntry fromJSON(JSONObject json) {
        QuoteEntry entry = new QuoteEntry();
        entry.code = json.optString("code");
        entry.market = json.optInt("market");
        entry.status = json.optInt("status");
        // optDouble also turns a non-numeric value into 0.
        entry.value = json.optDouble("value", 0);
        entry.rate = json.optDouble("rate", 0);
        entry.ratio = json.optDouble("ratio", 0);
        entry.marketValue = json.optDouble("market_value", 0);
        return entry;
    }

    public double getRate() {
        return rate;
    }

    public double getRatio() {
        return ratio;
    }

    public double getMarketValue() {
        return marketValue;
    }
}
