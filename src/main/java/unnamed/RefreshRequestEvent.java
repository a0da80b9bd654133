package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Something asks the current channel list to refresh.
 */
public class RefreshRequestEvent implements IBaseEvent {
}
