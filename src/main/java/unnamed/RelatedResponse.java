package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

import java.util.List;

/** The news related to a doc, and the reply as it came, which the doc page's script also reads. */
public class RelatedResponse extends AdCardListResponse<Card> {
    public final JSONObject jsonData;

    public RelatedResponse(List<Card> itemList, boolean hasMore, JSONObject jsonData) {
        super(itemList, hasMore);
        this.jsonData = jsonData;
    }
}
