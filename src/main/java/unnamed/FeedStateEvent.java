package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The profile feed's state changed; the state is handed to the feed adapter.
 */
public class FeedStateEvent implements IBaseEvent {
    private final int state;

    public FeedStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
