package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted (sticky) when the home page may show the Insight channel tip, after an Insight popup.
 */
public class InsightPopupEvent implements IBaseEvent {
}
