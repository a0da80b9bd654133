package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user's channels were edited; the home tabs are built again.
 */
public class ChannelEditEvent implements IBaseEvent {
}
