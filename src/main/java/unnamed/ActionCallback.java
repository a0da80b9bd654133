/*
 * Runs a popup-menu choice on the post page. It closes the menu, picks the page's FeedHeader (or
 * builds one for the post's circle) and starts the block or delete, and on success marks the post
 * as blocked or deleted.
 */
package unnamed;

import com.wellatro.news.social.ui.comment.FeedDetailActivity;

/**
 * The post page's menu: the action is run on the post (through the list the page was opened from),
 * and the post shows its new state there and here.
 */
public class ActionCallback implements PopupActionListener {
    private final FeedDetailActivity activity;

    public ActionCallback(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(final int action, int position, Feed feed) {
        // The menu is cleared first, so it closes even for an action that none of the branches
        // below handles.
        FeedDetailActivity.clearPopupMenu(activity);
        FeedHeader list = FeedDetailActivity.getFeedHeader(activity);
        if (list == null) {
            list = new FeedHeader(activity, feed.circleId, false);
        }
        FeedActionCallback done = new FeedActionCallback() {
            @Override
            public void onFeedAction(int errorCode, int position, Feed feed) {
                // A nonzero error code shows the failure toast and leaves the post's pin status as
                // it was.
                if (errorCode != 0) {
                    ToastUtils.show("操作失败", false);
                } else {
                    // Both block actions give PIN_BLOCKED, and both delete actions give
                    // PIN_DELETED.
                    boolean blocked = action == PopupMenuHelper.BLOCK_FEED || action == PopupMenuHelper.BLOCK_USER;
                    FeedDetailActivity.updatePinStatusOf(activity, blocked ? Feed.PIN_BLOCKED : Feed.PIN_DELETED);
                }
            }
        };
        if (action == PopupMenuHelper.BLOCK_FEED) {
            list.blockFeed(position, feed, done);
        } else if (action == PopupMenuHelper.DELETE_FEED) {
            list.deleteFeed(position, feed, done);
        } else if (action == PopupMenuHelper.BLOCK_USER) {
            list.blockUser(feed, done);
        } else if (action == PopupMenuHelper.DELETE_USER) {
            list.deleteUser(feed, done);
        }
    }

    @Override
    public void onDismiss() {
        FeedDetailActivity.removeMaskOf(activity);
    }
}
