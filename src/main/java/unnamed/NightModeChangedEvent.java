package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when night mode has been switched on or off.
 */
public class NightModeChangedEvent implements IBaseEvent {
}
