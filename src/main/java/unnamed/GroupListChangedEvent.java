package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user's group list changed.
 */
public class GroupListChangedEvent implements IBaseEvent {
}
