package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Stops the channel strip from watching the position of its monitored tab.
 */
public class StopMonitorEvent implements IBaseEvent {
}
