package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted by the news page when a screen it opened for result (request 202) has returned.
 */
public class NewsResultEvent implements IBaseEvent {
}
