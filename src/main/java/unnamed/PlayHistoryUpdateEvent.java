package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the audio play history changed.
 */
public class PlayHistoryUpdateEvent implements IBaseEvent {
}
