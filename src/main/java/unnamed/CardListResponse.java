package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * One page of a news or insight collection: its cards, the collection's title and size, and
 * whether pages exist before and after it (direction tells which way this page was loaded).
 */
public class CardListResponse extends AdCardListResponse<Card> {
    public String title;
    public int total;
    public int totalCount;
    public boolean hasPrevious;
    public String direction;

    public CardListResponse(List<Card> itemList, boolean hasMore) {
        super(itemList, hasMore);
    }

    public List<Card> getResultList() {
        return itemList;
    }
}
