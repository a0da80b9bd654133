package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the user logs in or out, so screens showing the account can reload it.
 */
public class LoginStateEvent implements IBaseEvent {
}
