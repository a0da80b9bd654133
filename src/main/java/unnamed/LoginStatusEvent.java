package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the user signs in or out, so screens showing the account refresh it.
 */
public class LoginStatusEvent implements IBaseEvent {
}
