package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks open popups (such as the local app dialog) to close.
 */
public class DismissEvent implements IBaseEvent {
}
