package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The thumb-up state and count of a content changed; commentId names the comment.
 */
public class ContentEvent implements IBaseEvent {
    public final boolean liked;
    public final int count;
    public final String commentId;

    public ContentEvent(String commentId, boolean liked, int count) {
        this.commentId = commentId;
        this.liked = liked;
        this.count = count;
    }
}
