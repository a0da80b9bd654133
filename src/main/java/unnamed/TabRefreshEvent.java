package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the channel page to move to and refresh its hot tab.
 */
public class TabRefreshEvent implements IBaseEvent {
}
