package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Sticky event: the news page shows its usage tip when it gets it.
 */
public class UsageTipEvent implements IBaseEvent {
}
