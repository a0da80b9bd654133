package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the like state of a doc changed, with its new like count.
 */
public class LikeEvent implements IBaseEvent {
    private final String docId;
    public final boolean isLike;
    public final int likeCount;

    public LikeEvent(String docId, boolean isLike, int likeCount) {
        this.docId = docId;
        this.isLike = isLike;
        this.likeCount = likeCount;
    }

    public String getDocId() {
        return docId;
    }
}
