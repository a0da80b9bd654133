package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user is leaving the app.
 */
public class ExitEvent implements IBaseEvent {
}
