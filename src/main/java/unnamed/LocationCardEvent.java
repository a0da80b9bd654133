package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the location card's state changed.
 */
public class LocationCardEvent implements IBaseEvent {
}
