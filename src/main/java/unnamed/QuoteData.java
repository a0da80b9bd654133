/*
 * Turns the "entries" array into QuoteEntry objects, in the same order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The quotes of a reply.
 */
public class QuoteData {
    public QuoteEntry[] entries;

    public static QuoteData fromJSON(JSONObject json) {
        QuoteData data = new QuoteData();
        JSONArray array = json == null ? null : json.optJSONArray("entries");
        // A null JSON or a missing array gives an empty array, never null. A slot that is not an
        // object becomes an entry with all defaults.
        data.entries = new QuoteEntry[array == null ? 0 : array.length()];
        for (int i = 0; i < data.entries.length; i++) {
            JSONObject item = array.optJSONObject(i);
            data.entries[i] = QuoteEntry.fromJSON(item == null ? new JSONObject() : item);
        }
        return data;
    }
}
