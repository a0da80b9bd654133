package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the news mode (plain or video news) changes.
 */
public class NewsModeEvent implements IBaseEvent {
}
