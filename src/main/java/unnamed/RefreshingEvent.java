package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the news list starts or stops refreshing.
 */
public class RefreshingEvent implements IBaseEvent {
    private final boolean refreshing;

    public RefreshingEvent(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
