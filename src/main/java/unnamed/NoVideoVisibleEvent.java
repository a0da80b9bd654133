package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when no video card of the list is on screen any more, so an inline player can stop.
 */
public class NoVideoVisibleEvent implements IBaseEvent {
}
