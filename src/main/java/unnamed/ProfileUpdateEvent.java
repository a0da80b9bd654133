package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user's profile changed; the Me page shows it again.
 */
public class ProfileUpdateEvent implements IBaseEvent {
}
