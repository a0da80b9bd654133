package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The audio play history changed.
 */
public class PlayHistoryChangedEvent implements IBaseEvent {
}
