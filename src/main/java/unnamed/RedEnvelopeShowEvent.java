package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Sticky EventBus event: the red envelope (reading reward) float view may show now.
 */
public class RedEnvelopeShowEvent implements IBaseEvent {
}
