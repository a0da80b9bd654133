package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted (sticky) to a feed page: the position the list must scroll to now.
 */
public class ForceScrollEvent implements IBaseEvent {
    public final int position;

    public ForceScrollEvent(int position) {
        this.position = position;
    }
}
