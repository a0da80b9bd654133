package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A document's favourite (like) state changed: whether it is liked now, its like count (for an
 * album, its subscriber count) and the favourite record's id. TAG is the document id as well.
 */
public class FavoriteRemovedEvent implements IBaseEvent {
    public final String docId;
    public final String TAG;
    public final boolean isLike;
    public final int subscribeCount;
    public final int likeCount;
    public final String favoriteId;

    public FavoriteRemovedEvent(String docId, boolean isLike, int likeCount, String favoriteId) {
        this.docId = docId;
        this.TAG = docId;
        this.isLike = isLike;
        this.subscribeCount = likeCount;
        this.likeCount = likeCount;
        this.favoriteId = favoriteId;
    }
}
