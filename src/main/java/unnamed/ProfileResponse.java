package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/** A page of a profile's video cards. */
public class ProfileResponse extends AdCardListResponse<Card> {

    public ProfileResponse(List<Card> itemList, boolean hasMore) {
        super(itemList, hasMore);
    }
}
