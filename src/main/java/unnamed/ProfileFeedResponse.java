package unnamed;

import java.util.List;

/**
 * A page of a user's profile feed.
 */
public class ProfileFeedResponse extends AdCardListResponse<FeedItem> {

    public ProfileFeedResponse(List<FeedItem> itemList, boolean hasMore) {
        super(itemList, hasMore);
    }
}
