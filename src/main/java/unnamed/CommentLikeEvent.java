package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A comment was liked (or unliked); count is its like count now.
 */
public class CommentLikeEvent implements IBaseEvent {
    public final boolean liked;
    public final int count;

    public CommentLikeEvent(boolean liked, int count) {
        this.liked = liked;
        this.count = count;
    }
}
