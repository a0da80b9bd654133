/*
 * Routes taps on the post detail page back into the activity: the post's more button opens the
 * popup menu at the anchor view, and a tap on a comment turns the input into a reply to that
 * comment.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.social.ui.comment.Comment;
import com.wellatro.news.social.ui.comment.FeedDetailActivity;

/** The post page's taps: the post's "more" opens its menu; a comment is answered. */
public class CommentItemListener implements CommentActionHandler {
    private final FeedDetailActivity activity;

    public CommentItemListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick(int position, Feed feed, View anchor) {
        FeedDetailActivity.showPopupMenuFrom(activity, position, feed, anchor);
    }

    @Override
    public void onCommentClick(int position, Comment comment) {
        // For a guest account a tap on a comment changes nothing.
        if (AccountManager.getInstance().getAccount().isGuest()) {
            return;
        }
        // The adapter keeps the tapped comment's id as the attachment, and the hint then names
        // that comment's author.
        FeedDetailActivity.getCommentAdapter(activity).setAttachment(comment.id);
        FeedDetailActivity.getInputView(activity).setHint(activity.getString(R.string.circle_reply_hint, comment.nickname));
        FeedDetailActivity.getInputView(activity).requestFocus();
        FeedDetailActivity.showKeyboardOf(activity);
    }
}
