package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A document's thumb state changed: whether it is thumbed up or down now, and both counts.
 */
public class FeedItemRemoveEvent implements IBaseEvent {
    public final String docId;
    public final boolean isUp;
    public final boolean isDown;
    public final int up;
    public final int down;

    public FeedItemRemoveEvent(String docId, boolean isUp, boolean isDown, int up, int down) {
        this.docId = docId;
        this.isUp = isUp;
        this.isDown = isDown;
        this.up = up;
        this.down = down;
    }
}
