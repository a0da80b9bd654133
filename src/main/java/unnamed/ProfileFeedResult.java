package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * A page of a business profile's feed.
 */
public class ProfileFeedResult extends AdCardListResponse<Card> {

    public ProfileFeedResult(List<Card> itemList, int newItemCount, boolean hasMore) {
        super(itemList, newItemCount, hasMore);
    }
}
