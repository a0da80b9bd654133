package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Where (screen x) the monitored tab of the channel strip is after a scroll.
 */
public class ScrollPositionEvent implements IBaseEvent {
    public final int screenX;

    public ScrollPositionEvent(int screenX) {
        this.screenX = screenX;
    }
}
