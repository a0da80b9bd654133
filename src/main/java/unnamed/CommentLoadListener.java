/*
 * Loads the next page of a post's comments, starting after those the adapter already holds; the
 * loading flag set here is cleared by CommentLoadCallback when the answer arrives.
 */
package unnamed;

import com.wellatro.news.social.ui.comment.CommentAdapter;
import com.wellatro.news.social.ui.comment.FeedDetailActivity;

/** The post's last comment came into view: the next ones load, one load at a time. */
public class CommentLoadListener {
    private final FeedDetailActivity activity;

    public CommentLoadListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    public void onLoadMore() {
        CommentAdapter adapter = FeedDetailActivity.getCommentAdapter(activity);
        // Nothing starts while a load runs, before the adapter exists, or once it has no more.
        if (FeedDetailActivity.isLoadingComments(activity) || adapter == null || !adapter.hasMore()) {
            return;
        }
        FeedDetailActivity.setLoadingComments(activity, true);
        // With 20 comments held, the load starts at index 20.
        FeedLoader loader = new FeedLoader(new CommentLoadCallback(activity))
                .setFeedId(FeedDetailActivity.getPinFeed(activity).id).setStart(adapter.getCommentCount());
        loader.dispatch();
        activity.addRequest(loader);
    }
}
