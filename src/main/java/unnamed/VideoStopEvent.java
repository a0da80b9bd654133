package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the playing video must stop (the page that plays it goes away).
 */
public class VideoStopEvent implements IBaseEvent {
}
