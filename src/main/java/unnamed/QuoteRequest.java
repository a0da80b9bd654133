/*
 * Builds the JSON body of a quote request from its entries, with one object per entry holding its
 * type, code and market, in array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stocks whose latest quotes are asked for.
 */
public class QuoteRequest {
    public QuoteRequestItem[] entries;

    /** {"entries":[{"type":..,"code":..,"market":..},..]} */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // A null entries array still yields an empty "entries" array rather than a missing
            // key.
            if (entries != null) {
                for (QuoteRequestItem item : entries) {
                    array.put(new JSONObject().put("type", item.type).put("code", item.code)
                            .put("market", item.market));
                }
            }
            json.put("entries", array);
        } catch (JSONException e) {
            // values are plain numbers and strings
        }
        return json;
    }
}
