package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user's profile info changed; views showing it update.
 */
public class ProfileInfoEvent implements IBaseEvent {
}
