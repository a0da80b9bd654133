package unnamed;

import org.json.JSONObject;

/**
 * A short-video card (list item type 8): title, summary, cover image and a result label.
 */
public class ShortVideoCard extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String summary;
    public String resultText;

    public static ShortVideoCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ShortVideoCard card = new ShortVideoCard();
        parseCommon(card, json);
        card.type = 8;
        card.summary = json.optString("summary");
        card.resultText = json.optString("result_text", null);
        return card;
    }
}
