package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted on an event bus when a request of the given kind is about to be dispatched.
 */
public class DispatchEvent implements IBaseEvent {
    public final int type;

    public DispatchEvent(int type) {
        this.type = type;
    }
}
