package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The channels of a special group (the stock groups) changed, so its pages reload.
 */
public class SpecifiedGroupEvent implements IBaseEvent {
}
