package unnamed;

import org.json.JSONObject;

/**
 * One question of a Q&A list card: title, source and how many answers it has.
 */
public class QaCard extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String sourceName;
    public int answerCount;
    /** Whether a divider is drawn under the question. */
    public boolean showDivider;

    public static QaCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        QaCard card = new QaCard();
        parseCommon(card, json);
        card.sourceName = json.optString("source", null);
        card.answerCount = json.optInt("answer_count", 0);
        card.showDivider = true;
        return card;
    }
}
