package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a video page's content finished loading; the placeholder goes away.
 */
public class StopLoadingEvent implements IBaseEvent {
}
