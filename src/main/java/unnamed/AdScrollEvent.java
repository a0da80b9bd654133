package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The article page scrolled; its ads check whether they are shown.
 */
public class AdScrollEvent implements IBaseEvent {
}
