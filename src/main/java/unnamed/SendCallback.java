/*
 * Handles the server's answer to a comment sent on a post. On failure it re-enables sending and
 * shows a toast, leaving the input text in place to send again. On success it adds a comment built
 * from the sent text, the returned comment_id and the adapter's pending attachment. It then clears
 * that attachment, adds one to the post's comment count, empties the input and hides the keyboard.
 */
package unnamed;

import com.wellatro.news.social.ui.comment.CommentAdapter;
import com.wellatro.news.social.ui.comment.FeedDetailActivity;

/** A comment sent: it shows under the post and the input empties; a refused one stays to send again. */
public class SendCallback implements ApiResponseListener {
    private final FeedDetailActivity activity;
    private final String content;

    public SendCallback(FeedDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onFinished(ApiResponse response) {
        CommentRequest2 request = (CommentRequest2) response;
        if (!request.isSuccess()) {
            activity.enableSend();
            ToastUtils.show("评论失败", false);
            return;
        }
        CommentAdapter adapter = FeedDetailActivity.getCommentAdapter(activity);
        adapter.addComment(FeedDetailActivity.createComment(activity, content,
                request.getJson().optString("comment_id"), adapter.getAttachment()));
        // Cleared only after addComment has read it, so the next comment does not carry the same
        // attachment.
        adapter.setAttachment(null);
        FeedDetailActivity.getPinFeed(activity).commentCount++;
        FeedDetailActivity.getInputView(activity).setText("");
        FeedDetailActivity.hideKeyboardOf(activity);
    }
}
