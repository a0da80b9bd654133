package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The thumb-up state and count of a content changed.
 */
public class ContentEvent implements IBaseEvent {
    public final boolean liked;
    public final int count;

    public ContentEvent(boolean liked, int count) {
        this.liked = liked;
        this.count = count;
    }
}
