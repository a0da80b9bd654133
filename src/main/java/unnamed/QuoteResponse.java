package unnamed;

import org.json.JSONObject;

/**
 * A quote reply: its code (0 for success) and the quotes; it is the quote task's result.
 */
public class QuoteResponse extends TaskResult {
    public int code;
    public QuoteData data;

    public static QuoteResponse fromJSON(JSONObject json) {
        QuoteResponse response = new QuoteResponse();
        response.code = json.optInt("code", -1);
        response.data = QuoteData.fromJSON(json.optJSONObject("data"));
        return response;
    }
}
