package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The number the profile tab shows as its badge.
 */
public class BadgeCountEvent implements IBaseEvent {
    public final int count;

    public BadgeCountEvent(int count) {
        this.count = count;
    }
}
