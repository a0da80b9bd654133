package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the page to show its floating ad now.
 */
public class ShowFloatingAdEvent implements IBaseEvent {
}
