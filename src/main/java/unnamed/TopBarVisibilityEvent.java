package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the top bars must hide (a video goes full screen) or show again.
 */
public class TopBarVisibilityEvent implements IBaseEvent {
    public final boolean hidden;

    public TopBarVisibilityEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
