package unnamed;

import com.wellatro.news.data.Comment;

/**
 * Told when a comment was added or changed, so the comment list can show it.
 */
public interface CommentUpdateListener {
    void onCommentUpdate(Comment comment);
}
