package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** The ads of a page may be reported as seen again (their containers listen for scrolls anew). */
public class AdImpressionResetEvent implements IBaseEvent {
}
