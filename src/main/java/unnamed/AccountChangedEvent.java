package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the signed-in account changed (login, logout, switch).
 */
public class AccountChangedEvent implements IBaseEvent {
}
