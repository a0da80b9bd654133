/*
 * Relays each finished edit of a comment box to whichever of three pages built the watcher. Each
 * constructor fills one page field and leaves the other two null, and afterTextChanged picks the
 * page by testing which field is set.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;
import com.wellatro.news.ui.content.AddCommentActivity;
import com.wellatro.news.social.ui.feed.PublishFeedActivity;

/**
 * A comment as it is typed: the post and comment pages show what is left of its length; the share page's button
 * follows.
 */
public class CommentTextWatcher implements TextWatcher {
    private PublishFeedActivity publishFeed;
    private PublishURLToCircleActivity publishUrl;
    private AddCommentActivity addComment;

    public CommentTextWatcher(PublishFeedActivity activity) {
        publishFeed = activity;
    }

    public CommentTextWatcher(PublishURLToCircleActivity activity) {
        publishUrl = activity;
    }

    public CommentTextWatcher(AddCommentActivity activity) {
        addComment = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The last branch is the fallback: a watcher built for the share page has both other
        // fields null and lands there.
        if (publishFeed != null) {
            PublishFeedActivity.onCommentChanged(publishFeed, s);
        } else if (addComment != null) {
            addComment.updateCounter(s);
        } else {
            // The edited text is not passed on here; the share page's button refresh is given only
            // the page.
            PublishURLToCircleActivity.refreshPublishButton(publishUrl);
        }
    }
}
