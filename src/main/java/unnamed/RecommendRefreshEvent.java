package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The recommendation list started refreshing.
 */
public class RecommendRefreshEvent implements IBaseEvent {
}
