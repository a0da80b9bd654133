package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.comment.Comment;

/** Told what the user taps in a list of posts or of a post's comments. */
public interface CommentActionHandler {
    /** The post itself. */
    default void onItemClick(int position, Feed feed) {
    }

    /** The post's "more" button: its menu opens at the anchor. */
    default void onMoreClick(int position, Feed feed, View anchor) {
    }

    /** A comment under the post. */
    default void onCommentClick(int position, Comment comment) {
    }
}
