package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The reading-reward box changed state (posted sticky).
 */
public class RedEnvelopeStateEvent implements IBaseEvent {
}
