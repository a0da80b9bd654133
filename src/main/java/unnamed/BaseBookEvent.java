package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Event about a channel being booked or unbooked; names the channel it is about.
 */
public abstract class BaseBookEvent implements IBaseEvent {

    public abstract String getChannelId();
}
