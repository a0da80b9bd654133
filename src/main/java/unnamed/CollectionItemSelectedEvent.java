package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when an item of a video collection was picked, with its position.
 */
public class CollectionItemSelectedEvent implements IBaseEvent {
    public final int position;

    public CollectionItemSelectedEvent(int position) {
        this.position = position;
    }
}
