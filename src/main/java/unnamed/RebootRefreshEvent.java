package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The recommendation page asks for the news list to be refreshed.
 */
public class RebootRefreshEvent implements IBaseEvent {
}
