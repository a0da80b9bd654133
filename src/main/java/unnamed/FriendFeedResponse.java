package unnamed;

import java.util.List;

/**
 * A page of the friend activity feed, with the time of its last item (where the next page
 * starts), and the counts of new activities and of friends.
 */
public class FriendFeedResponse extends AdCardListResponse<FeedItem> {
    public long lastTimestamp;
    public int updateCount;
    public int friendCount;

    public FriendFeedResponse(List<FeedItem> itemList, boolean hasMore) {
        super(itemList, hasMore);
    }
}
