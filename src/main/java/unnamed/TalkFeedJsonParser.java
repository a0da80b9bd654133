/*
 * Turns a talk-feed reply into a TalkFeedPage. Each entry of "result" becomes a card through
 * ComplexCardParseHelper, and entries it cannot turn into a card are dropped. The talk, the paging
 * flag and the cursor are read beside them.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a talk-feed reply: the cards in "result", the talk in "talk_info", "has_more" and
 * "last_doclist_id".
 */
public class TalkFeedJsonParser {

    public TalkFeedPage parse(JSONObject json) {
        List<Card> cards = new ArrayList<>();
        JSONArray result = json.optJSONArray("result");
        for (int i = 0; result != null && i < result.length(); i++) {
            Card card = ComplexCardParseHelper.createFrom(result.optJSONObject(i));
            if (card != null) {
                cards.add(card);
            }
        }
        JSONObject talk = json.optJSONObject("talk_info");
        // A reply without "has_more" continues paging only if this page produced at least one
        // card. A missing "last_doclist_id" gives 0.
        return new TalkFeedPage(cards, talk == null ? null : TalkInfo.fromJson(talk),
                json.optBoolean("has_more", !cards.isEmpty()), json.optInt("last_doclist_id"));
    }
}
