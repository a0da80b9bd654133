package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the push history page to open (true) or close.
 */
public class PushHistoryOpenEvent implements IBaseEvent {
    public final boolean open;

    public PushHistoryOpenEvent(boolean open) {
        this.open = open;
    }
}
