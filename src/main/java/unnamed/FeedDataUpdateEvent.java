package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A comment's thumb-up changed: its id (also given as docId and commentId), whether it is now
 * thumbed up (key) and its like count (value).
 */
public class FeedDataUpdateEvent implements IBaseEvent {
    public final String id;
    public final String docId;
    public final String commentId;
    public final boolean key;
    public final int value;
    public final int likeCount;

    public FeedDataUpdateEvent(String id, boolean thumbedUp, int likeCount) {
        this.id = id;
        this.docId = id;
        this.commentId = id;
        this.key = thumbedUp;
        this.value = likeCount;
        this.likeCount = likeCount;
    }
}
