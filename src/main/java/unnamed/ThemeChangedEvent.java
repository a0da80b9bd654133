package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the user switched the app's theme (skin); views showing themed parts redraw them.
 */
public class ThemeChangedEvent implements IBaseEvent {
}
