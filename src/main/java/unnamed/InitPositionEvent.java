package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted (sticky) to a feed page: the position the list opens at.
 */
public class InitPositionEvent implements IBaseEvent {
    public final int position;

    public InitPositionEvent(int position) {
        this.position = position;
    }
}
