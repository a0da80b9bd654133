package unnamed;

/** Told when the server has answered a post's menu action: 0 or its error code. */
public interface FeedActionCallback {
    void onFeedAction(int errorCode, int position, Feed feed);
}
