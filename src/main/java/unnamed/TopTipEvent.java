package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the list page to show its top popup tip.
 */
public class TopTipEvent implements IBaseEvent {
}
