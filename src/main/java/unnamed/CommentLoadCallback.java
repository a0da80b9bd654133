package unnamed;

import com.wellatro.news.social.ui.comment.FeedDetailActivity;

/** A post's page loaded: the post as the server has it now, and its comments (added to those shown when more were asked for). */
public class CommentLoadCallback implements CommentCallback {
    private final FeedDetailActivity activity;

    public CommentLoadCallback(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ApiResponse response) {
        FeedLoader loader = (FeedLoader) response;
        FeedDetailActivity.setLoadingComments(activity, false);
        if (!loader.isSuccess()) {
            ToastUtils.show("评论加载失败", false);
            return;
        }
        Feed feed = loader.getFeed();
        if (feed != null && loader.getStart() == 0) {
            FeedDetailActivity.setPinFeed(activity, feed);
            FeedDetailActivity.getCommentAdapter(activity).setFeed(feed);
        }
        FeedDetailActivity.setHasMore(activity, loader.hasMore());
        FeedDetailActivity.getCommentAdapter(activity).setComments(loader.getComments(), loader.getStart() > 0, loader.hasMore());
    }
}
