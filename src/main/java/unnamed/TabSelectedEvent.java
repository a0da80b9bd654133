package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A bottom tab was selected: whether it was the same tab again and whether by the user.
 */
public class TabSelectedEvent implements IBaseEvent {
    public final boolean reselected;
    public final boolean byUser;

    public TabSelectedEvent(boolean reselected, boolean byUser) {
        this.reselected = reselected;
        this.byUser = byUser;
    }
}
