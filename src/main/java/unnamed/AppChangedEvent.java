package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user's apps (groups) changed.
 */
public class AppChangedEvent implements IBaseEvent {
}
