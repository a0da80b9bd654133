package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user entered the popular channel.
 */
public class PopularChannelEvent implements IBaseEvent {
}
