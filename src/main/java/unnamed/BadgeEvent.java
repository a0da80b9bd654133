package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Shows or hides the badge on the home page tab.
 */
public class BadgeEvent implements IBaseEvent {
    private final boolean show;

    public BadgeEvent(boolean show) {
        this.show = show;
    }

    public boolean shouldShow() {
        return show;
    }
}
