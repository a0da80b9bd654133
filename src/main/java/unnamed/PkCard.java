package unnamed;

import org.json.JSONObject;

/**
 * A PK (vote) card: a question with a yes and a no side, their labels and vote counts.
 */
public class PkCard extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String summary;
    public String sourceName;
    public String yesText;
    public String noText;
    public int yesCount;
    public int noCount;
    /** Votes for side A and B as the server counted them. */
    public int voteA;
    public int voteB;
    public String beautyStartTime;

    public static PkCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        PkCard card = new PkCard();
        parseCommon(card, json);
        card.type = 7;
        card.summary = json.optString("summary");
        card.sourceName = json.optString("source");
        JSONObject pk = json.optJSONObject("pk");
        if (pk == null) {
            pk = json;
        }
        card.yesText = pk.optString("yes_text", pk.optString("option_a"));
        card.noText = pk.optString("no_text", pk.optString("option_b"));
        card.voteA = pk.optInt("vote_a", pk.optInt("yes_count", 0));
        card.voteB = pk.optInt("vote_b", pk.optInt("no_count", 0));
        card.yesCount = card.voteA;
        card.noCount = card.voteB;
        return card;
    }
}
