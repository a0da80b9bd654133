package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a login that a paid-content screen asked for has succeeded.
 */
public class LoginSuccessEvent implements IBaseEvent {
}
