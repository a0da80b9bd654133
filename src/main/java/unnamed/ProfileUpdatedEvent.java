package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user's profile (name, avatar) was changed.
 */
public class ProfileUpdatedEvent implements IBaseEvent {
}
