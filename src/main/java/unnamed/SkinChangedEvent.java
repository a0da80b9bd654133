package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a downloaded skin was loaded or dropped; skinned views redraw.
 */
public class SkinChangedEvent implements IBaseEvent {
}
