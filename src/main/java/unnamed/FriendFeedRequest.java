package unnamed;

/**
 * Asks for the friend activity feed of user {@code utk} after time {@code lastTimestamp}.
 */
public class FriendFeedRequest extends BaseRequest {
    public final String utk;
    public final long lastTimestamp;

    public FriendFeedRequest(String utk, long lastTimestamp) {
        this.utk = utk;
        this.lastTimestamp = lastTimestamp;
    }
}
