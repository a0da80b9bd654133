package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * A page of a topic's video list, and whether more pages follow.
 */
public class TopicResponse {
    public final List<Card> itemList;
    public final boolean hasMore;

    public TopicResponse(List<Card> itemList, boolean hasMore) {
        this.itemList = itemList;
        this.hasMore = hasMore;
    }
}
